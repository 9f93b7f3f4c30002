package game;

import farm.main.GameCanvas;

public final class SendSuccessCommand implements Action {
    SendSuccessCommand(ChangePasswordScreen screen) {}
    public final void execute() {
        GameCanvas.showMessage("Gửi tin nhắn thành công");
    }
}
