/*
 * Sends byte request 1, the "Cờ caro" choice in GameMenuAction's overlay, and shows a waiting
 * banner.
 */
package game;

import farm.main.GameCanvas;

public final class OpenBoardAction implements Action {

    OpenBoardAction(GameMenuAction menuAction) {
        super();
    }

    public final void run() {
        Network.getInstance().sendByteValueB(1);
        GameCanvas.showWaiting("Thế Giới Game Di Động \n www.mobilegame.example ");
    }
}
