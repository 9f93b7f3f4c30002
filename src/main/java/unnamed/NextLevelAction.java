/*
 * Shows a wait notice and asks the server to open game 2, the "Tiến lên" entry of GameMenuAction.
 */
package unnamed;

import main.GameCanvas;

public final class NextLevelAction implements Action {
   NextLevelAction(GameMenuAction menu) {
   }

   public final void execute() {
      GameCanvas.showWaitDialog("Xin chờ");
      GameSender.getInstance().sendOpenGame(2);
   }
}
