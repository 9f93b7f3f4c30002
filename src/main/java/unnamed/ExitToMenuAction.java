/*
 * Leaves the shop screen, shows the farm's seed chooser, then selects the inventory category given
 * by the shop's selectedRow as read after onExit.
 */
package unnamed;

public final class ExitToMenuAction implements Action{
	private final ShopScreen screen;

	ExitToMenuAction(ShopScreen screen) {
		this.screen = screen;
	}

	@Override
public final void execute(){
		        screen.onExit();
		        FarmScreen.getInstance().showSeedChooser();
		        InventoryMenu.getInstance().selectCategory(screen.selectedRow);
	}
}
