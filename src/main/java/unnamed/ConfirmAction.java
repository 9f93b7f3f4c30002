/*
 * Closes the dialog, sends the stored index and count to the server, then resets the exchange
 * screen reached through the owner.
 */
package unnamed;

import main.GameCanvas;

public final class ConfirmAction implements Action {
    private final int index, count;
    private final ExchangeCurrencyAction owner;
    ConfirmAction(ExchangeCurrencyAction owner, int idx, int cnt) { this.owner = owner; this.index = idx; this.count = cnt; }

    public final void execute() {
        GameCanvas.hideDialog();
        GameSender.getInstance().sendByteInt(index, count);
        // The reset comes after the send, so the request uses values fixed at construction.
        ExchangeCurrencyAction.getScreen(owner).reset();
    }
}
