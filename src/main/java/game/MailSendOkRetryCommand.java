/*
 * Shows the fixed "message sent" text, like MailSendOkCommand. The login screen is ignored.
 */
package game;

import farm.main.GameCanvas;

public final class MailSendOkRetryCommand implements Action {
   MailSendOkRetryCommand(LoginScreen parent) {
   }

   public final void run() {
      GameCanvas.showMessage("Gửi tin nhắn thành công");
   }
}
