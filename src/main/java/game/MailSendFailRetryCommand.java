/*
 * Shows the same fixed "message send failed" text as MailSendFailCommand. Its constructor ignores
 * the login screen.
 */
package game;

import farm.main.GameCanvas;

public final class MailSendFailRetryCommand implements Action {
   MailSendFailRetryCommand(LoginScreen parent) {
   }

   public final void run() {
      GameCanvas.showMessage("Gửi tin nhắn thất bại");
   }
}
