/*
 * Shows a wait dialog with fixed text and sends an empty request.
 */
package unnamed;

import main.GameCanvas;

public final class ShowAboutAction3 implements Action {
    /**
     * The constructor keeps nothing.
     */
    ShowAboutAction3(MainMenuAction action)
    {
    }
    public final void execute() {
        GameCanvas.showWaitDialog("Thế Giới Game Di Động \n www.gameportal.example ");
        GameSender.getInstance().sendEmptyD();
    }
}
