/*
 * Leaves the table. While the table is locked the player must first confirm, being warned that
 * leaving counts as a loss, and LeaveConfirmAction carries on; otherwise requestStart runs at
 * once.
 */
package unnamed;

import main.GameCanvas;

public final class QuitAction implements Action {
    private final TableScreen owner;

    QuitAction(final TableScreen owner) {
        this.owner = owner;
    }

    @Override
    public final void execute() {
        if (this.owner.locked) {
            GameCanvas.showConfirm("Nếu thoát game bạn sẽ bị xử thua. Bạn có muốn thoát", new LeaveConfirmAction(this));
            return;
        }
        TableScreen.requestStart(this.owner);
    }

    /**
     * Gives LeaveConfirmAction access to the private owner.
     */
    static TableScreen getOwner(final QuitAction action) {
        return action.owner;
    }
}
