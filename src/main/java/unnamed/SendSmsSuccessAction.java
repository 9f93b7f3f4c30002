/*
 * Shows a message saying that the text message was sent.
 */
package unnamed;

import main.GameCanvas;

public final class SendSmsSuccessAction
    implements Action {

    public final void execute() {
        GameCanvas.showMessage("Gửi tin nhắn thành công");
    }

    SendSmsSuccessAction(ChangePasswordScreen chatpanel) {
    }
}
