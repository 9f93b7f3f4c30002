/*
 * Action that shows a wait dialog, then sends an empty request through GameSender.
 */
package unnamed;

import main.GameCanvas;

public final class WaitingAction implements Action {

    WaitingAction(ServerPacketHandler outerInstance) {
    }

    public final void execute() {
        GameCanvas.showWaitDialog("Xin chờ");
        GameSender.getInstance().sendEmptyRequest();
    }
}
