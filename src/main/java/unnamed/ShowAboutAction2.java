/*
 * Asks the server to open game 1, the caro entry of GameMenuAction, and shows the fixed notice as
 * a wait dialog.
 */
package unnamed;

import main.GameCanvas;

public final class ShowAboutAction2 implements Action {
   ShowAboutAction2(GameMenuAction menu) {
   }

   public final void execute() {
      GameSender.getInstance().sendOpenGame(1);
      GameCanvas.showWaitDialog("Thế Giới Game Di Động \n www.mobilegames.example ");
   }
}
