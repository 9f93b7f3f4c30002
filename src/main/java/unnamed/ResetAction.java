/*
 * Shows the farm item chooser, selects row 2 of the shop screen, then hides the dialog.
 */
package unnamed;

import main.GameCanvas;

public final class ResetAction implements Action {
    ResetAction(final ShopItemsAction shopItemsAction) {
    }

    public final void execute() {
        FarmScreen.showItemChooser();
        ShopScreen.getInstance().selectRow(2);
        GameCanvas.hideDialog();
    }
}
