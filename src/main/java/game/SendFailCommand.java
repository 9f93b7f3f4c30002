/*
 * Action that shows the failed-send notice; the screen argument is not kept.
 */
package game;

import farm.main.GameCanvas;

public final class SendFailCommand implements Action {
    SendFailCommand(ChangePasswordScreen screen) {}
    public final void run() {
        GameCanvas.showMessage("Gửi tin nhắn thất bại");
    }
}
