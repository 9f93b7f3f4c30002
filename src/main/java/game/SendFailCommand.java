package game;

import farm.main.GameCanvas;

public final class SendFailCommand implements Action {
    SendFailCommand(ChangePasswordScreen screen) {}
    public final void execute() {
        GameCanvas.showMessage("Gửi tin nhắn thất bại");
    }
}
