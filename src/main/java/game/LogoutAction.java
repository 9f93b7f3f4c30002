/*
 * Opens the plant menu, switches the shop panel to tab 2 and then hides the dialog.
 */
package game;

import farm.main.GameCanvas;

public final class LogoutAction implements Action {

    LogoutAction(ShopMenuAction shopAction) {
    }

    public final void run() {
        FarmScreen.openPlantMenu();
        ShopPanel.getInstance().selectTab(2);
        GameCanvas.hideDialog();
    }
}
