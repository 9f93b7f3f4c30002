/*
 * Validates an amount typed on an exchange screen and asks the player to confirm converting it.
 * Slot 1 picks the currency and slot 0 holds the amount. Each failed check shows a message and
 * returns. Only an amount that passes every check reaches a confirmation dialog, which carries a
 * ConfirmAction built with the currency index and amount.
 */
package unnamed;

import main.GameCanvas;
import main.LongVuongMidlet;

public final class ExchangeCurrencyAction implements Action
{
    private final ExchangeScreen screen;
    
    ExchangeCurrencyAction(final ExchangeScreen screen) {
        this.screen = screen;
    }
    
    public final void execute() {
        final String text = ExchangeScreen.getSlots(this.screen)[1].getText();
        final String[] currencyNames = { "Gold", "Xu" };
        // Only the exact text "Gold" selects index 0; any other text, including a different case,
        // selects index 1, which also indexes currencyNames.
        final int currency = text.equals("Gold") ? 0 : 1;
        if (ExchangeScreen.getSlots(this.screen)[0].getText() == null || ExchangeScreen.getSlots(this.screen)[0].getText().trim().equals("")) {
            GameCanvas.showMessage(new StringBuffer().append("Số ").append(currencyNames[currency]).append(" không hợp lệ").toString());
            return;
        }
        int parseInt = 0;
        // A parse failure, such as letters or a value beyond the int range, shows the same message
        // as the balance check below.
        try {
            parseInt = Integer.parseInt(ExchangeScreen.getSlots(this.screen)[0].getText());
        }
        catch (Throwable t) {
            GameCanvas.showMessage(new StringBuffer().append("Số ").append(currencyNames[currency]).append(" lớn hơn số ").append(currencyNames[currency]).append(" đã có").toString());
            return;
        }
        final int amount = parseInt;
        // Zero and negative amounts are rejected here, before the balance check.
        if (parseInt <= 0) {
            GameCanvas.showMessage("Số tiền chuyển đổi phải lớn hơn 0");
            return;
        }
        // For example, slot 1 "Xu", slot 0 "50" and a held balance of 30 give 30 < 50, so the
        // exchange stops here.
        if (LongVuongMidlet.m_myPlayerInfo.getCurrency(currency) < amount) {
            GameCanvas.showMessage(new StringBuffer().append("Số ").append(currencyNames[currency]).append(" lớn hơn số ").append(currencyNames[currency]).append(" đã có").toString());
            return;
        }
        GameCanvas.showConfirm(new StringBuffer().append("Bạn thực sự muốn chuyển đổi  ").append(amount).append(" ").append(currencyNames[currency]).append("").toString(), new ConfirmAction(this, currency, amount));
    }
    
    /**
     * Static accessor that hands the action's screen to code holding only the action.
     */
    static ExchangeScreen getScreen(final ExchangeCurrencyAction exchangeCurrencyAction) {
        return exchangeCurrencyAction.screen;
    }
}
