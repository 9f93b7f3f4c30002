/*
 * Shows the message that the text message was sent successfully.
 */
package unnamed;

import main.GameCanvas;

public final class SendSuccessAction implements Action {
   SendSuccessAction(SendSmsAction owner) {
   }

   public final void execute() {
      GameCanvas.showMessage("Gửi tin nhắn thành công");
   }
}
