/*
 * Asks the shared FarmScreen to show its pending dialog, and ignores the MainMenuAction it is
 * given.
 */
package game;

public final class ShowShopAction implements Action
{
	
	ShowShopAction(MainMenuAction instance)
	{
		super();
	}
	
	public final void run()
	{
		FarmScreen fmScreen = FarmScreen.getInstance();
		fmScreen.showPendingDialog();
		
		return;
	}
}
