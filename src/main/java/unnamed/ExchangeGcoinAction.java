/*
 * Checks the amount typed into the dialog's amount field. When it lies between 1 and the player's
 * balance from getMoney(2), it sends the amount through GameSender and closes the dialog.
 */
package unnamed;

import main.GameCanvas;
import main.LongVuongMidlet;

public final class ExchangeGcoinAction implements Action {
    ExchangeGcoinAction(ExchangeConfirmAction owner) {
    }

    public final void execute() {
        int amount;

        // Any parse failure, such as empty or non-numeric text, shows an error and stops.
        try {
            amount = Integer.parseInt(GameCanvas.hButton.amountField.getText());
        } catch (Exception e) {
            GameCanvas.showMessage("Ti\u1ec1n \u0111\u1ed5i kh\u00f4ng h\u1ee3p l\u1ec7");
            return;
        }

        // E.g. with a balance of 50, inputs 0 and 60 are refused while 50 is sent.
        if (amount <= 0 ||
                amount > LongVuongMidlet.m_myPlayerInfo.getMoney(2)) {
            GameCanvas.showMessage("Gcoin c\u1ea7n \u0111\u1ed5i ph\u1ea3i l\u1edbn h\u01a1n 0 v\u00e0 nh\u1ecf h\u01a1n ho\u1eb7c b\u1eb1ng s\u1ed1 Gcoin b\u1ea1n c\u00f3");
        } else {
            GameSender.getInstance().sendInt(amount);
            GameCanvas.hideDialog();
        }
    }
}
