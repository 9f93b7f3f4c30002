/*
 * Shows a waiting message, then sends server command 40 through the network singleton.
 */
package game;

import farm.main.GameCanvas;

public final class AboutAction4 implements Action {
   AboutAction4(GameMenuCommand command) {
   }

   public final void run() {
      GameCanvas.showWaiting("Th\u1ebf Gi\u1edbi Game Di \u0110\u1ed9ng \n www.gameportal.example ");
      Network.getInstance().sendCommand40();
   }
}
