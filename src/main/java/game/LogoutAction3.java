/*
 * Action that opens the farm plant menu, switches the shop panel to tab 1, then hides any open
 * dialog.
 */
package game;

import farm.main.GameCanvas;

public final class LogoutAction3 implements Action {
   LogoutAction3(OpenItemsAction source) {
   }

   public final void run() {
      FarmScreen.openPlantMenu();
      ShopPanel.getInstance().selectTab(1);
      GameCanvas.hideDialog();
   }
}
