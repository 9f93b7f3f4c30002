/*
 * Shows a waiting message and then sends command 46 to the server.
 */
package game;

import farm.main.GameCanvas;

public final class WaitAndSyncAction implements Action {

    WaitAndSyncAction(MainMenuCommand mainMenuCommand) {
        super();
    }

    public final void run() {
        GameCanvas.showWaiting("Xin chờ");
        Network.getInstance().sendCommand46();
    }
}
