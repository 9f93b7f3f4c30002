/*
 * Action that opens the plant menu, selects tab 4 of the shop panel and hides the dialog; its
 * constructor argument is ignored.
 */
package game;

import farm.main.GameCanvas;

public final class ExitToMenuAction2
implements Action {
    ExitToMenuAction2(ItemListAction itemListAction) {
    }

    @Override
    public final void run() {
        FarmScreen.openPlantMenu();
        ShopPanel.getInstance().selectTab(4);
        GameCanvas.hideDialog();
    }
}
