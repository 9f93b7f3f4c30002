/*
 * Shows a waiting message, then sends server command 8 through the network singleton.
 */
package game;

import farm.main.GameCanvas;

public final class SyncAction implements Action {
   SyncAction(GameMenuCommand command) {
   }

   public final void run() {
      GameCanvas.showWaiting("Xin ch\u1edd");
      Network.getInstance().sendCommand8();
   }
}
