/*
 * Shows a send-failure message when run; the constructor argument is ignored.
 */
package unnamed;

public final class SendFailAction implements Action {
    SendFailAction(SendSmsAction2 action) {
    }

    public final void run() {
        main.GameCanvas.showMessage("Gửi tin nhắn thất bại");
    }
}
