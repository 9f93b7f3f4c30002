/*
 * Asks the server to open game 3, the chat room entry of GameMenuAction, and shows a "please wait"
 * dialog.
 */
package unnamed;

import main.GameCanvas;

public final class ChatRoomAction implements Action {
   ChatRoomAction(GameMenuAction menu) {
   }

   public final void execute() {
      GameSender.getInstance().sendOpenGame(3);
      GameCanvas.showWaitDialog("Xin chờ");
   }
}
