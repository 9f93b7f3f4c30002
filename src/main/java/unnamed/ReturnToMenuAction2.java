/*
 * Sends sendByteG with 0 to the server, then hides the open dialog.
 */
package unnamed;

public final class ReturnToMenuAction2 implements Action {
    ReturnToMenuAction2() {
    }

    public final void execute() {
        GameSender.getInstance().sendByteG(0);
        main.GameCanvas.hideDialog();
    }
}
