/*
 * Shows the fixed "message send failed" text. The login screen passed in is ignored.
 */
package game;

import farm.main.GameCanvas;

public final class MailSendFailCommand implements Action {
   MailSendFailCommand(LoginScreen parent) {
   }

   public final void run() {
      GameCanvas.showMessage("Gửi tin nhắn thất bại");
   }
}
