/*
 * Shows a confirmation dialog for turning Gcoin into Gold and makes it the active dialog.
 */
package unnamed;

import main.GameCanvas;

public final class ExchangeToGoldAction implements Action {

    ExchangeToGoldAction(ExchangeMenuAction callback) {
    }

    public final void execute() {
        GameCanvas.hButton.showConfirm("Đổi Gcoin sang Gold", new ExchangeConfirmAction(this), 1);
        GameCanvas.activeDialog = GameCanvas.hButton;
    }
}
