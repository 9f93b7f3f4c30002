/*
 * Action that sends the owning farm screen's first cursor index together with the chosen card id.
 * It then swaps the screen's soft keys: the right key becomes a Trồng item running ResetCommand,
 * and the middle key becomes the farm screen's back command.
 */
package game;

public final class PlantAction implements Action {
    private final OpenItemsAction screen;
    private final TimedCard card;
    PlantAction(OpenItemsAction screen, TimedCard card) {
        this.screen = screen;
        this.card = card;
    }

    public final void run() {
        Network.getInstance().sendTwoShortsD(OpenItemsAction.getOwner(this.screen).cursorIndices[0], this.card.id);
        // The new command is stored on the farm screen first, then read back to become the right
        // soft key.
        FarmScreen.setTargetCommand(OpenItemsAction.getOwner(this.screen), new MenuItem("Trồng", new ResetCommand(this)));
        OpenItemsAction.getOwner(this.screen).rightSoftKey = FarmScreen.getTargetCommand(OpenItemsAction.getOwner(this.screen));
        OpenItemsAction.getOwner(this.screen).middleSoftKey = FarmScreen.getBackCommand(OpenItemsAction.getOwner(this.screen));
    }

    /**
     * Static accessors that let ResetCommand reach the card and screen.
     */
    static TimedCard getCard(PlantAction action) {
        return action.card;
    }

    static OpenItemsAction getScreen(PlantAction action) {
        return action.screen;
    }
}
