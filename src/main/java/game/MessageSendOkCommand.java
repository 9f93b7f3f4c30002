/*
 * Shows the fixed "message sent" text. The SmsResendAction passed in is ignored.
 */
package game;

import farm.main.GameCanvas;

public final class MessageSendOkCommand implements Action {
   MessageSendOkCommand(SmsResendAction parent) {
   }

   public final void run() {
      GameCanvas.showMessage("Gửi tin nhắn thành công");
   }
}
