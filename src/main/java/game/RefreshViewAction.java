/*
 * Calls sendMessage on the owning ChatScreen2 when triggered, as RefreshListAction does.
 */
package game;

public final class RefreshViewAction implements Action
{
	private final ChatScreen2 owner;

	RefreshViewAction(ChatScreen2 owner)
	{
		this.owner = owner;
	}

	@Override
	public void run()
	{
		owner.sendMessage();
	}
}
