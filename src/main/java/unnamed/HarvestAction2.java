/*
 * Harvests the farm plot at cursorIndex[0]. It either asks for confirmation through a
 * SelectSlotAction or sends that index straight away, then swaps the screen's center command for a
 * harvest button and its right command for the close-menu button.
 */
package unnamed;

import main.GameCanvas;

public final class HarvestAction2 implements Action {
    private final FarmScreen owner;

    HarvestAction2(final FarmScreen owner) {
        this.owner = owner;
    }

    public final void execute() {
        final FishingSpot fishingSpot = this.owner.plots[this.owner.cursorIndex[0]];
        // The prompt appears only when both checks pass: a plantId of -1 sends immediately even if
        // growing is true.
        if (fishingSpot.fishingLine.plantId != -1 && fishingSpot.fishingLine.growing) {
            GameCanvas.showConfirm("Cây đang có sâu, nếu thu hoạch bây giờ bạn sẽ bị mất 20% sản lương, bạn có muốn thu hoạch?", new SelectSlotAction(this));
        } else {
            GameSender.getInstance().sendShortOnly(this.owner.cursorIndex[0]);
        }
        // This runs after either branch, so the commands change even while the confirm dialog is
        // still open.
        FarmScreen.setPendingButton(this.owner, new MenuItem("Thu hoạch", new MenuResetAction(this)));
        this.owner.centerCommand = FarmScreen.getPendingButton(this.owner);
        this.owner.rightCommand = FarmScreen.getCloseMenuButton(this.owner);
    }

    static FarmScreen getOwner(HarvestAction2 action) {
        return action.owner;
    }
}
