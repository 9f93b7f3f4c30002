/*
 * Asks the user to confirm a fixed question. Confirming runs a ConnectAction2 built from this
 * action.
 */
package game;

import farm.main.GameCanvas;

public final class ForumPromptAction implements Action {
   ForumPromptAction(LoginScreen screen) {
   }

   public final void run() {
      GameCanvas.showConfirm("Bạn có muốn chuyển đến diễn đàn không?", new ConnectAction2(this));
   }
}
