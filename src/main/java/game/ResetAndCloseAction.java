/*
 * Resets the Gomoku canvas through onReset and then hides the current dialog, in that order.
 */
package game;

import farm.main.GameCanvas;

public final class ResetAndCloseAction implements Action {

    private final GomokuCanvas canvas;

    ResetAndCloseAction(GomokuCanvas canvas) {
        this.canvas = canvas;
    }

    public final void run() {
        this.canvas.onReset();
        GameCanvas.hideDialog();
    }
}
