/*
 * Sends command 64 and sets the active dialog field directly to null.
 */
package game;

import farm.main.GameCanvas;

public final class LogoutAction2 implements Action {

    LogoutAction2(HarvestAction mainMenuCommand) {
        super();
    }

    public final void run() {
        Network.getInstance().sendCommand64();
        GameCanvas.activeDialog = null;
    }
}
