package game;

public final class ShowShopAction implements Command2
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
