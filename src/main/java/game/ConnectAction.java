/*
 * Shows a waiting dialog, then calls Network's sendCommand47.
 */
package game;

import farm.main.GameCanvas;

public final class ConnectAction implements Action {
   ConnectAction(AccountMenuAction menu) {
   }

   public final void run() {
      GameCanvas.showWaiting("Xin chờ");
      Network.getInstance().sendCommand47();
   }
}
