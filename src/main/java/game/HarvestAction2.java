/*
 * Harvests the plot under the cursor, asking for confirmation first when the plot's bubble is in
 * the warned state. It then rebinds the right soft key to a fresh harvest command and the middle
 * key to the back command.
 */
package game;

import farm.main.GameCanvas;

public final class HarvestAction2 implements Action {

    private final FarmScreen screen;

    HarvestAction2(FarmScreen screen) {
        this.screen = screen;
    }

    public final void run() {
        ChatBubbleView plot;
        // The prompt appears only when the neighbour index is not -1 and selected2 is set;
        // otherwise the plot index is sent at once.
        if ((plot = this.screen.plots[this.screen.cursorIndices[0]]).bubble.neighborIndex != -1 && plot.bubble.selected2) {
            GameCanvas.showConfirm("Cây đang có sâu, nếu thu hoạch bây giờ bạn sẽ bị mất 20% sản lượng, bạn có muốn thu hoạch?", new PlaceAction(this));
        } else {
            Network.getInstance().sendShortValue(this.screen.cursorIndices[0]);
        }

        // The soft keys are rebound whichever branch ran, even while the prompt is still open.
        FarmScreen.setTargetCommand(this.screen, new MenuItem("Thu hoạch", new ReloadListAction(this)));
        this.screen.rightSoftKey = FarmScreen.getTargetCommand(this.screen);
        this.screen.middleSoftKey = FarmScreen.getBackCommand(this.screen);
    }

    static FarmScreen getOwner(HarvestAction2 action) {
        return action.screen;
    }
}
