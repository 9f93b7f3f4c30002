/*
 * If the game state already holds pending claims, shows them on the command's owner screen.
 * Otherwise shows a waiting message and sends server command 6.
 */
package game;

import farm.main.GameCanvas;

public final class OpenSelectedAction implements Action {
   private final GameMenuCommand command;

   OpenSelectedAction(GameMenuCommand command) {
      this.command = command;
   }

   public final void run() {
      if (GameState.getInstance().pendingClaims == null) {
         GameCanvas.showWaiting("Th\u1ebf Gi\u1edbi Game Di \u0110\u1ed9ng \n www.gameportal.example ");
         Network.getInstance().sendCommand6();
      } else {
         GameMenuCommand.getOwner(this.command).showFriends(GameState.getInstance().pendingClaims);
      }
   }
}
