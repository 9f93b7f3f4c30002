/*
 * Marks the chat menu as open, with its pending chat set to the current table screen.
 */
package game;

//действие возобновления чата
public final class ResumeAction implements Action
{
    ResumeAction(final ChatScreen chatScreen)
    {}

    public final void run()
    {
    	ChatMenu.getInstance().pendingChat = TableScreen.instance;
    	ChatMenu.getInstance().chatOpen = true;
    }
}
