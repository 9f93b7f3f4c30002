/*
 * Shows the same success notice as SendMailSuccessCallback; the login screen argument is not kept.
 */
package unnamed;

import main.GameCanvas;

public final class SendMailSuccessCallbackAlt implements Action
{
    SendMailSuccessCallbackAlt(final LoginScreen loginScreen) {
    }
    
    public final void execute() {
        GameCanvas.showMessage("Gửi tin nhắn thành công");
    }
}
