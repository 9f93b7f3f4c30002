/*
 * Calls stopAll on the sound manager and then hides the dialog; the handler argument isn't kept.
 */
package unnamed;

import main.GameCanvas;

public final class CloseMenuAction implements Action {
    CloseMenuAction(ServerPacketHandler handler) {
    }

    @Override
    public final void execute() {
        GameCanvas.soundManager.stopAll();
        GameCanvas.hideDialog();
    }
}
