/*
 * Shows a waiting dialog with a fixed portal text, then calls Network's sendCommand73.
 */
package game;

import farm.main.GameCanvas;

public final class AboutAction2 implements Action {
   AboutAction2(AccountMenuAction menu) {
   }

   public final void run() {
      GameCanvas.showWaiting("Thế Giới Game Di Động \n www.portal.example ");
      Network.getInstance().sendCommand73();
   }
}
