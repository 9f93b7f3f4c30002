/*
 * Calls onLeave() on the owning MainMenuAction's screen.
 */
package game;

public final class ReturnAction implements Action
{
	private final MainMenuAction owner;
	
	ReturnAction(MainMenuAction instance)
	{
		super();
		
		owner = instance;
	}
	
	public final void run()
	{
		MainMenuAction.getScreen(owner).onLeave();
		return;
	}
}
