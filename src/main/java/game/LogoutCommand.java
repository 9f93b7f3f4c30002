/*
 * Clears the visited player on the shared game data and restores the execute command on the middle
 * soft key. It then shows a waiting message and sends the player's own id to the server.
 */
package game;

import farm.main.LongVuongMidlet;
import farm.main.GameCanvas;

public final class LogoutCommand implements Action {
   private final FarmScreen parent;

   LogoutCommand(FarmScreen parent) {
      this.parent = parent;
   }

   public final void run() {
      GameCanvas.gameData.visitor = null;
      GameCanvas.gameData.middleSoftKey = FarmScreen.getExecuteCommand(this.parent);
      GameCanvas.showWaiting("Thế Giới Game Di Động \n www.mobilegames.example ");
      Network.getInstance().sendIntValue(LongVuongMidlet.m_myPlayerInfo.id);
   }
}
