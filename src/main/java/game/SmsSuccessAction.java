/*
 * Shows the message that the text message was sent; it does not keep the SmsSendAction it is
 * given.
 */
package game;

import farm.main.GameCanvas;

public final class SmsSuccessAction implements Action
{
    SmsSuccessAction(final SmsSendAction action) {
        super();
    }

    public final void run() {
        GameCanvas.showMessage("Gửi tin nhắn thành công");
    }
}
