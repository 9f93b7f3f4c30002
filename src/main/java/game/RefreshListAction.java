/*
 * When triggered, asks the owning ChatScreen2 to send its message through sendMessage.
 */
package game;

public final class RefreshListAction implements Action
{
    private final ChatScreen2 owner;

    RefreshListAction(ChatScreen2 owner)
    {
        this.owner = owner;
    }

    @Override
    public void run()
    {
        owner.sendMessage();
    }
}
