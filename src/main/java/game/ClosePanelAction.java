/*
 * Closes the current dialog and returns the shop panel to single-quantity, non-quantity mode.
 */
package game;

import farm.main.GameCanvas;

public final class ClosePanelAction implements Action {
    public final void run() {
        GameCanvas.hideDialog();
        ShopPanel.getInstance().quantityMode = false;
        ShopPanel.getInstance().quantity = 1;
    }

    ClosePanelAction() {
    }
}
