/*
 * When the card count of the PlantAction is positive, sends the owner screen's first cursor index
 * together with the card id.
 */
package game;

public final class ResetCommand implements Action {
    private final PlantAction owner;

    ResetCommand(PlantAction owner) {
        this.owner = owner;
    }

    public final void run() {
        if (PlantAction.getCard(owner).count > 0) {
            Network.getInstance().sendTwoShortsD(OpenItemsAction.getOwner(PlantAction.getScreen(owner)).cursorIndices[0], PlantAction.getCard(
                    owner).id);
            // A count above 1 returns here and keeps the soft keys; counts of 0 and 1 go on to
            // swap them.
            if (PlantAction.getCard(owner).count != 1) {
                return;
            }
        }
        OpenItemsAction.getOwner(PlantAction.getScreen(owner)).rightSoftKey = null;
        OpenItemsAction.getOwner(PlantAction.getScreen(owner)).middleSoftKey = FarmScreen.getExecuteCommand(OpenItemsAction.getOwner(PlantAction.getScreen(owner)));
    }
}
