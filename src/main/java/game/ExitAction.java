package game;

import game.main.GameCanvas;

public final class ExitAction implements Action {
   ExitAction(GameSettings settings) {
   }

   public final void run() {
      GameCanvas.gameData.getWormInfos();
      GameCanvas.hideDialog();
   }
}
