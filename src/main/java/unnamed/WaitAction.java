/*
 * Shows a "please wait" dialog and sends a menu request to the server.
 */
package unnamed;

import main.GameCanvas;

public final class WaitAction implements Action {
   WaitAction(GameMenuAction2 menu) {
   }

   public final void execute() {
      GameCanvas.showWaitDialog("Xin chờ");
      GameSender.getInstance().sendMenuRequest();
   }
}
