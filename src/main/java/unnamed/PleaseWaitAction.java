/*
 * Shows a fixed message on screen, then sends an empty request through GameSender.
 */
package unnamed;

import main.GameCanvas;

public final class PleaseWaitAction implements Action {
    PleaseWaitAction(MainMenuAction2 owner) {
    }

    public final void execute() {
        GameCanvas.showMessage("Xin ch\u1edd");
        GameSender.getInstance().sendEmptyQ();
    }
}
