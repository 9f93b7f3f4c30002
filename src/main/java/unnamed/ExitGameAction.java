/*
 * Sends the exit-game message and clears GameCanvas.activeDialog.
 */
package unnamed;

import main.GameCanvas;

public final class ExitGameAction implements Action {
   ExitGameAction(HarvestAction owner) {
   }

   public final void execute() {
      GameSender.getInstance().sendExitGame();
      GameCanvas.activeDialog = null;
   }
}
