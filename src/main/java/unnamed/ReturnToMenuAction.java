/*
 * Action that hides the current dialog and shows the FarmScreen singleton.
 */
package unnamed;

import main.GameCanvas;

public final class ReturnToMenuAction implements Action {

    ReturnToMenuAction(RoomPacketHandler outerInstance) {
    }

    public final void execute() {
        GameCanvas.hideDialog();
        FarmScreen.getInstance().show();
    }
}
