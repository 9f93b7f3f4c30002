/*
 * Final step of the water-all flow: sends the water-all request to the server, then clears the
 * active dialog.
 */
package unnamed;

import main.GameCanvas;

public final class CloseDialogAction
    implements Action {

    public final void execute() {
        GameSender.getInstance().sendWaterAll();
        GameCanvas.activeDialog = null;
    }

    CloseDialogAction(WaterAllAction owner) {
    }
}
