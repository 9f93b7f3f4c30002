/*
 * Adapts a FriendRow to the Action interface by calling its run method when triggered.
 */
package game;

public final class DelegateAction implements Action
{
    private final FriendRow owner;

    DelegateAction(FriendRow owner)
    {
        this.owner = owner;
    }

    @Override
    public void run()
    {
        owner.run();
    }
}
