/*
 * Menu action that passes its selection to GomokuCanvas.submitMove for the canvas it was built
 * with.
 */
package game;

public final class CallbackAction implements Action {

    private final GomokuCanvas canvas;

    CallbackAction(GomokuCanvas canvas) {
        this.canvas = canvas;
    }

    public final void run() {
        GomokuCanvas.submitMove(this.canvas);
    }
}
