/*
 * Shows the same failure notice as SendMailFailedCallback; the login screen argument is not kept.
 */
package unnamed;

import main.GameCanvas;

public final class SendMailFailedCallbackAlt implements Action
{
    SendMailFailedCallbackAlt(final LoginScreen loginScreen) {
    }
    
    public final void execute() {
        GameCanvas.showMessage("Gửi tin nhắn thất bại");
    }
}
