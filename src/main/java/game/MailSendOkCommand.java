/*
 * Shows the fixed "message sent" text. The login screen passed in is ignored.
 */
package game;

import farm.main.GameCanvas;

public final class MailSendOkCommand implements Action {
   MailSendOkCommand(LoginScreen parent) {
   }

   public final void run() {
      GameCanvas.showMessage("Gửi tin nhắn thành công");
   }
}
