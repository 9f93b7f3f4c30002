/*
 * Acts on the garden plot under the cursor: shows a flash there, updates that plot, sends its
 * index with -1 to the server, and closes the dialog.
 */
package unnamed;

import main.GameCanvas;

public final class PlaceSelectedAction implements Action {
    private final GardenSetupAction owner;

    PlaceSelectedAction(GardenSetupAction owner) {
        this.owner = owner;
    }

    @Override
    public final void execute() {
        int index;
        index = GardenSetupAction.getOwner(owner).cursorIndex[0];
        // Plots sit six per row, so index 8 maps to column 2 and row 1 of the coordinate tables.
        int slotX = GardenSetupAction.getOwner(owner).colX[index % 6];
        int slotY = GardenSetupAction.getOwner(owner).rowY[index / 6];
        FlashEffect flashEffect = new FlashEffect();
        flashEffect.startEffect(0, slotX - 10, slotY - 40);
        GardenSetupAction.getOwner(owner).plots[GardenSetupAction.getOwner(owner).cursorIndex[0]].update();
        GameSender.getInstance().sendTwoShortsI(GardenSetupAction.getOwner(owner).cursorIndex[0], -1);
        GameCanvas.hideDialog();
    }
}
