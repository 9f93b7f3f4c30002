/*
 * Reopens the chat screen on the tab at its current active index, redisplaying that tab.
 */
package unnamed;

public final class RefreshAction5 implements Action
{
    private final ChatScreen2 owner;

    RefreshAction5(ChatScreen2 owner)
    {
        this.owner = owner;
    }

    public final void execute()
    {
        owner.open(owner.getTab(owner.activeIndex));
    }
}
