/*
 * Closes the dialog, then sends the slot index under the HarvestAction2 owner's cursor to the
 * server.
 */
package unnamed;

import main.GameCanvas;

public final class SelectSlotAction implements Action {
    private final HarvestAction2 owner;

    SelectSlotAction(HarvestAction2 owner) {
        this.owner = owner;
    }

    @Override
    public final void execute() {
        GameCanvas.hideDialog();
        GameSender.getInstance().sendShortOnly(HarvestAction2.getOwner(owner).cursorIndex[0]);
    }
}
