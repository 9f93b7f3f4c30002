/*
 * Clears the pending flag that ValidateItemsAction sets, opens the plant menu on shop tab 2, and
 * closes the dialog.
 */
package game;

import farm.main.GameCanvas;

public final class ResetAndCloseAction2 implements Action {

    ResetAndCloseAction2(ValidateItemsAction mainMenuCommand) {
        super();
    }

    public final void run() {
        FarmScreen.hasPendingAction = false;
        FarmScreen.openPlantMenu();
        ShopPanel.getInstance().tabIndex = 2;
        GameCanvas.hideDialog();
    }
}
