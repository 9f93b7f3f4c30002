/*
 * Resets the farm data, then closes the current dialog; the settings argument is ignored.
 */
package game;

import farm.main.GameCanvas;

public final class ExitAction implements Action {
   ExitAction(GameSettings settings) {
   }

   public final void run() {
      GameCanvas.gameData.resetFarm();
      GameCanvas.hideDialog();
   }
}
