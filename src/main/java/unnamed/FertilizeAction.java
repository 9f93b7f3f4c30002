/*
 * Sends the first plot id of the farm screen reached through the shop action, together with the
 * chosen plant's id. It then adds a menu item wired to ApplyFertilizerAction and reloads that
 * screen's center and right buttons.
 */
package unnamed;

public final class FertilizeAction implements Action {
    private final CatalogItem plant;
    private final ShopMenuAction screen;

    FertilizeAction(ShopMenuAction screen, CatalogItem plant) {
        this.screen = screen;
        this.plant = plant;
    }

    public final void execute() {
        // plotIds[0] is always the plot sent, whatever plots the screen holds.
        GameSender.getInstance().sendTwoShortsH(ShopMenuAction.getOwner(screen).plotIds[0], plant.id);

        FarmScreen.addButton(ShopMenuAction.getOwner(screen), new MenuItem("Ph\u00e2n b\u00f3n", new ApplyFertilizerAction(this)));

        // The buttons are read back from FarmScreen only after addButton has run.
        ShopMenuAction.getOwner(screen).centerButton = FarmScreen.getCenterButtonFor(ShopMenuAction.getOwner(screen));
        ShopMenuAction.getOwner(screen).rightButton = FarmScreen.getRightButtonFor(ShopMenuAction.getOwner(screen));
    }

    /**
     * Package accessors for the stored plant and shop action.
     */
    static CatalogItem getPlant(FertilizeAction fertilizeAction) {
        return fertilizeAction.plant;
    }

    static ShopMenuAction getScreen(FertilizeAction fertilizeAction) {
        return fertilizeAction.screen;
    }
}
