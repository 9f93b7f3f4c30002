/*
 * Marks ChoiceList uninitialised and puts the chat screen's menu, input cursor and back commands
 * back on the three soft keys.
 */
package game;

public final class ResetStateAction implements Action
{
	private final ChatScreen2 owner;

	ResetStateAction(ChatScreen2 owner)
	{
		this.owner = owner;
	}

	@Override
	public void run()
	{
		ChoiceList.initialized = false;
		owner.leftSoftKey = ChatScreen2.getMenuCommand(owner);
		owner.middleSoftKey = owner.chatInput.cursorImage;
		owner.rightSoftKey = ChatScreen2.getBackCommand(owner);
	}
}
