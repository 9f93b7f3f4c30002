/*
 * Shows a wait dialog, then sends the empty F request through the shared GameSender.
 */
package unnamed;

public final class ShowWaitAction implements Action {
    ShowWaitAction(MainMenuAction outer) {
    }

    public final void execute() {
        main.GameCanvas.showWaitDialog("Xin chờ");
        GameSender.getInstance().sendEmptyF();
    }
}
