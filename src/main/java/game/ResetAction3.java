/*
 * Opens the plant menu, sets the shop tab index to 3, then hides the dialog.
 */
package game;

import farm.main.GameCanvas;

public final class ResetAction3 implements Action {

    ResetAction3(CatchBugsAction catchbugsaction) {
    }

    public final void run() {
        FarmScreen.openPlantMenu();
        ShopPanel.getInstance().tabIndex = 3;
        GameCanvas.hideDialog();
    }
}
