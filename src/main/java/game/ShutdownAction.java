/*
 * Hides the open dialog and brings the farm screen back.
 */
package game;

import farm.main.GameCanvas;

public final class ShutdownAction implements Action {
   ShutdownAction(PacketHandler handler) {
   }

   public final void run() {
      GameCanvas.hideDialog();
      FarmScreen.getInstance().show();
   }
}
