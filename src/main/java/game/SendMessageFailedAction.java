/*
 * Action that shows a fixed message telling the user the message could not be sent.
 */
package game;

import farm.main.GameCanvas;

public final class SendMessageFailedAction implements Action {
    SendMessageFailedAction(SendSmsAction sender) {
    }

    public final void run() {
        GameCanvas.showMessage("Gửi tin nhắn thất bại");
    }
}
