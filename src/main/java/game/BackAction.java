/*
 * Sends the value 0 through sendByteValueAlt, then hides the current dialog.
 */
package game;

import farm.main.GameCanvas;

public final class BackAction implements Action {
   BackAction() {
   }

   public final void run() {
      Network.getInstance().sendByteValueAlt(0);
      GameCanvas.hideDialog();
   }
}
