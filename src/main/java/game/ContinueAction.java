/*
 * Shows a waiting message and then sends byte request 2, the "Tiến lên" choice in GameMenuAction's
 * overlay.
 */
package game;

import farm.main.GameCanvas;

public final class ContinueAction implements Action {

    ContinueAction(GameMenuAction menuAction) {
        super();
    }

    public final void run() {
        GameCanvas.showWaiting("Xin chờ");
        Network.getInstance().sendByteValueB(2);
    }
}
