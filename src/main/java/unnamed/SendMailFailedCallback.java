/*
 * Shows the message-sending failure notice; the login screen argument is not kept.
 */
package unnamed;

import main.GameCanvas;

public final class SendMailFailedCallback implements Action
{
    SendMailFailedCallback(final LoginScreen loginScreen) {
    }
    
    public final void execute() {
        GameCanvas.showMessage("Gửi tin nhắn thất bại");
    }
}
