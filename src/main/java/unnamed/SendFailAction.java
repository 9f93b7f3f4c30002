package unnamed;

public final class SendFailAction implements Action {
    SendFailAction(SendSmsAction2 action) {
    }

    public final void run() {
        main.f.showMessage("Gửi tin nhắn thất bại");
    }
}
