/*
 * Sends server command 36 through the network singleton, then shows a waiting message.
 */
package game;

import farm.main.GameCanvas;

public final class RefreshAction5 implements Action {
   RefreshAction5(GameMenuCommand command) {
   }

   public final void run() {
      Network.getInstance().sendCommand36();
      GameCanvas.showWaiting("Xin ch\u1edd");
   }
}
