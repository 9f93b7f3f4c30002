/*
 * Opens the farm screen's plant menu, then hides the current dialog.
 */
package game;

import farm.main.GameCanvas;

public final class CloseMenuAction implements Action {
   CloseMenuAction(ShopCatalogAction catalog) {
   }

   public final void run() {
      FarmScreen.openPlantMenu();
      GameCanvas.hideDialog();
   }
}
