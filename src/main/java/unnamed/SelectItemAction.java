/*
 * Sends two shorts: the owning list's first id, then the chosen fishing spot's id.
 */
package unnamed;

public final class SelectItemAction implements Action{

    private final FishingSpot item;
	private final ListItemsAction menu;

	SelectItemAction(ListItemsAction menu, FishingSpot fishingSpot) {
		this.menu = menu;
		this.item = fishingSpot;
	}

	@Override
	public final void execute()
    {
        GameSender.getInstance().sendTwoShorts(ListItemsAction.getOwner(menu).ids[0], item.id);
    }
}
