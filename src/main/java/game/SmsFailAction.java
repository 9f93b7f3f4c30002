/*
 * Shows the message that the text message failed to send; it does not keep the SmsSendAction it is
 * given.
 */
package game;

import farm.main.GameCanvas;

public final class SmsFailAction implements Action
{
    SmsFailAction(final SmsSendAction action) {
        super();
    }

    public final void run() {
        GameCanvas.showMessage("Gửi tin nhắn thất bại");
    }
}
