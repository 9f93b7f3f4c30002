/*
 * Shows a wait dialog with a fixed two-line text, then sends the empty G request through the
 * shared GameSender.
 */
package unnamed;

public final class ShowAboutAction implements Action {
    ShowAboutAction(MainMenuAction outer) {
    }

    public final void execute() {
        main.GameCanvas.showWaitDialog("Thế Giới Game Di Động \n www.mobileportal.example ");
        GameSender.getInstance().sendEmptyG();
    }
}
