/*
 * Failure path of CheckItemsAction: clears the pending refresh flag, opens the item chooser with
 * shop row 2 selected and hides the dialog.
 */
package unnamed;

import main.GameCanvas;

public final class ResetSelectionAction implements Action {
   ResetSelectionAction(CheckItemsAction owner) {
   }

   public final void execute() {
      FarmScreen.pendingRefresh = false;
      FarmScreen.showItemChooser();
      ShopScreen.getInstance().selectedRow = 2;
      GameCanvas.hideDialog();
   }
}
