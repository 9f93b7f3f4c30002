/*
 * Opens the plant menu, selects shop tab 3 and closes the confirm dialog.
 */
package game;

import farm.main.GameCanvas;

public final class ReturnToMenuAction implements Action {

    ReturnToMenuAction(FoodMenuAction mainGameCommand) {
        super();
    }

    public final void run() {
        FarmScreen.openPlantMenu();
        ShopPanel.getInstance().selectTab(3);
        GameCanvas.hideDialog();
    }
}
