/*
 * Shows the message that sending the text message failed.
 */
package unnamed;

import main.GameCanvas;

public final class SendFailedAction implements Action {
   SendFailedAction(SendSmsAction owner) {
   }

   public final void execute() {
      GameCanvas.showMessage("Gửi tin nhắn thất bại");
   }
}
