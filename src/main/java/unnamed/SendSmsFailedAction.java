/*
 * Shows a message saying that sending the text message failed.
 */
package unnamed;

import main.GameCanvas;

public final class SendSmsFailedAction
    implements Action {

    public final void execute() {
        GameCanvas.showMessage("Gửi tin nhắn thất bại");
    }

    SendSmsFailedAction(ChangePasswordScreen changepasswordscreen) {
    }
}
