/*
 * Sends a request for the owner's plant and swaps the soft keys once no more remain. With count 3
 * it only sends; with count 1 it sends and then changes the keys; with count 0 it only changes the
 * keys.
 */
package game;

public final class ConfirmBuyAction implements Action {
    private final FertilizeAction owner;

    ConfirmBuyAction(FertilizeAction owner) { this.owner = owner; }

    public final void run() {
        if (FertilizeAction.getPlant(this.owner).count > 0) {
            Network.getInstance().sendTwoShortsC(ItemListAction.getOwner(FertilizeAction.getFarm(this.owner)).cursorIndices[0], FertilizeAction.getPlant(this.owner).id);
            // Returns unless the count, as read after sending, is exactly 1.
            if (FertilizeAction.getPlant(this.owner).count != 1) return;
        }
        // The right soft key is removed and the middle one becomes FarmScreen's execute command.
        ItemListAction.getOwner(FertilizeAction.getFarm(this.owner)).rightSoftKey = null;
        ItemListAction.getOwner(FertilizeAction.getFarm(this.owner)).middleSoftKey = FarmScreen.getExecuteCommand(ItemListAction.getOwner(FertilizeAction.getFarm(this.owner)));
    }
}
