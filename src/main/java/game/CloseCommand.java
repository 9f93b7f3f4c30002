/*
 * Closes the current dialog. The upgrade menu passed to the constructor is ignored.
 */
package game;

import farm.main.GameCanvas;

public final class CloseCommand implements Action {
   CloseCommand(UpgradeMenuAction parent) {
   }

   public final void run() {
      GameCanvas.hideDialog();
   }
}
