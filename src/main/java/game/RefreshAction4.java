/*
 * Action that hides the dialog and then opens the farm shop; its constructor argument is ignored.
 */
package game;

import farm.main.GameCanvas;

public final class RefreshAction4
implements Action {
    RefreshAction4(JoinRoomCommand joinRoomCommand) {
    }

    @Override
    public final void run() {
        GameCanvas.hideDialog();
        FarmScreen.getInstance();
        FarmScreen.openShop();
    }
}
