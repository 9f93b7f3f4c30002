/*
 * Opens the item chooser with shop row 3 selected and closes the current dialog.
 */
package unnamed;

import main.GameCanvas;

public final class ShopAction implements Action {
   ShopAction(FoodAction owner) {
   }

   public final void execute() {
      FarmScreen.showItemChooser();
      ShopScreen.getInstance().selectRow(3);
      GameCanvas.hideDialog();
   }
}
