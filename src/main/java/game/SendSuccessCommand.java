/*
 * Action that shows the successful-send notice; the screen argument is not kept.
 */
package game;

import farm.main.GameCanvas;

public final class SendSuccessCommand implements Action {
    SendSuccessCommand(ChangePasswordScreen screen) {}
    public final void run() {
        GameCanvas.showMessage("Gửi tin nhắn thành công");
    }
}
