/*
 * Hides the dialog, sends command 31 through Network, then shows a waiting dialog.
 */
package game;

import farm.main.GameCanvas;

public final class WaitAction implements Action {

    WaitAction(ForumPrompt forumprompt) {
    }

    public final void run() {
        GameCanvas.hideDialog();
        Network.getInstance().sendCommand31();
        GameCanvas.showWaiting("Xin chờ");
    }
}
