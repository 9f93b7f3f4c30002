/*
 * Shows the message-sending success notice; the login screen argument is not kept.
 */
package unnamed;

import main.GameCanvas;

public final class SendMailSuccessCallback implements Action
{
    SendMailSuccessCallback(final LoginScreen loginScreen) {
    }
    
    public final void execute() {
        GameCanvas.showMessage("Gửi tin nhắn thành công");
    }
}
