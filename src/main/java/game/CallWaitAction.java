/*
 * Shows a waiting message and sends byte request 3, the chat-room choice in GameMenuAction's
 * overlay.
 */
package game;

import farm.main.GameCanvas;

public final class CallWaitAction implements Action {

    CallWaitAction(GameMenuAction menuAction) {
        super();
    }

    public final void run() {
        Network.getInstance().sendByteValueB(3);
        GameCanvas.showWaiting("Xin chờ");
    }
}
