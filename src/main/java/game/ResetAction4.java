/*
 * Leaves the storage screen, opens the farm plant menu and selects there the tab that was chosen
 * in storage.
 */
package game;

public final class ResetAction4 implements Action
{
	private final StorageScreen owner;

	ResetAction4(StorageScreen screen)
	{
		owner = screen;
	}

	public final void run()
	{
		owner.onLeave();
		FarmScreen.getInstance();
		FarmScreen.openPlantMenu();
		ShopPanel.getInstance().selectTab(owner.selectedTab);
	}
}
