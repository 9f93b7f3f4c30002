/*
 * Closes the gift screen it was built for when executed, with no other effect.
 */
package unnamed;

public final class ClearListAction implements Action
{
	private final GiftScreen owner;

	ClearListAction(GiftScreen owner)
	{
		this.owner = owner;
	}
	
    public final void execute()
    {
        owner.close();
    }
}
