/*
 * Resets the owning Gomoku screen, then hides the current dialog.
 */
package unnamed;

import main.GameCanvas;

public final class CloseAction3 implements Action {
    private final GomokuScreen owner;

    CloseAction3(final GomokuScreen owner) {
        this.owner = owner;
    }

    public final void execute() {
        this.owner.reset();
        GameCanvas.hideDialog();
    }
}
