/*
 * Runs when an item is chosen from an item list. It sends the owner screen's first cursor index
 * together with the item id. It then replaces the owner's target command with a confirm step and
 * rewires the right and middle soft keys.
 */
package game;

public final class FertilizeAction
implements Action {
    private final IconItem plant;
    private final ItemListAction farm;

    FertilizeAction(ItemListAction itemListAction, IconItem iconItem) {
        this.farm = itemListAction;
        this.plant = iconItem;
    }

    @Override
    public final void run() {
        Network.getInstance().sendTwoShortsC(ItemListAction.getOwner(this.farm).cursorIndices[0], this.plant.id);
        // Order matters: the next line reads the target command back for the right soft key, so it
        // must be stored first.
        FarmScreen.setTargetCommand(ItemListAction.getOwner(this.farm), new MenuItem("Ph\u00e2n b\u00f3n", new ConfirmBuyAction(this)));
        ItemListAction.getOwner(this.farm).rightSoftKey = FarmScreen.getTargetCommand(ItemListAction.getOwner(this.farm));
        // The middle soft key becomes the owner's back command, leaving a way out of the confirm
        // step.
        ItemListAction.getOwner(this.farm).middleSoftKey = FarmScreen.getBackCommand(ItemListAction.getOwner(this.farm));
    }

    static IconItem getPlant(FertilizeAction fertilizeAction) {
        return fertilizeAction.plant;
    }

    static ItemListAction getFarm(FertilizeAction fertilizeAction) {
        return fertilizeAction.farm;
    }
}
