/*
 * Shows a message reporting that the text message was sent successfully.
 */
package unnamed;

public final class SendSuccessAction2 implements Action {
    SendSuccessAction2(SendSmsAction2 action) {
    }

    public final void execute() {
        main.GameCanvas.showMessage("Gửi tin nhắn thành công");
    }
}
