/*
 * Shows a message reporting that sending the text message failed.
 */
package unnamed;

import main.GameCanvas;

public final class SendFailedAction2 implements Action
{
    SendFailedAction2(SendSmsRetryAction sender)
    {
    }

    public final void execute()
    {
        GameCanvas.showMessage("Gửi tin nhắn thất bại");
    }
}
