/*
 * Shows the fixed "message send failed" text. The SmsResendAction passed to the constructor is
 * ignored.
 */
package game;

import farm.main.GameCanvas;

public final class MessageSendFailCommand implements Action {
   MessageSendFailCommand(SmsResendAction parent) {
   }

   public final void run() {
      GameCanvas.showMessage("Gửi tin nhắn thất bại");
   }
}
