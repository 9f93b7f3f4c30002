/*
 * Opens the shared hButton input dialog wired to a BetConfirmAction and makes it active; getOwner
 * lets that confirm action reach the owning menu action.
 */
package unnamed;

import main.GameCanvas;

public final class BetAction implements Action {
    private final PlayerOptionsMenuAction owner;

    BetAction(final PlayerOptionsMenuAction owner) {
        this.owner = owner;
    }

    public final void execute() {
        GameCanvas.hButton.showWithAction("Tiền cược", new BetConfirmAction(this), 1);
        // Assigning activeDialog is what makes the just-configured hButton the dialog in use.
        GameCanvas.activeDialog = GameCanvas.hButton;
    }

    static PlayerOptionsMenuAction getOwner(BetAction action) {
        return action.owner;
    }
}
