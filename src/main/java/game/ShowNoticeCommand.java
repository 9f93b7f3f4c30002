/*
 * Shows the text in Assets.version as a message. The login screen argument is ignored.
 */
package game;

import farm.main.GameCanvas;

public final class ShowNoticeCommand implements Action {
   ShowNoticeCommand(LoginScreen parent) {
   }

   public final void run() {
      GameCanvas.showMessage(Assets.version);
   }
}
