/*
 * Shows a message reporting that the text message was sent successfully.
 */
package unnamed;

import main.GameCanvas;

public final class SendSuccessAction3 implements Action
{
    SendSuccessAction3(SendSmsRetryAction sender)
    {
    }

    public final void execute()
    {
        GameCanvas.showMessage("Gửi tin nhắn thành công");
    }
}
