/*
 * Shows a message reporting that sending the text message failed.
 */
package unnamed;

public final class SendFailAction implements Action {
    SendFailAction(SendSmsAction2 action) {
    }

    public final void execute() {
        main.GameCanvas.showMessage("Gửi tin nhắn thất bại");
    }
}
