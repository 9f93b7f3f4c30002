/*
 * Resets the chat input and clears pending pressed and digit keys. It then marks ChoiceList
 * uninitialised and restores the chat soft keys: menu, input cursor and back.
 */
package game;

public final class ReloadAction implements Action
{
	ReloadAction(ChatScreen2 owner)
	{
		this.owner = owner;
	}

	private final ChatScreen2 owner;

	@Override
	public void run()
	{
		owner.chatInput.setText(owner.chatInput.getText());
		owner.chatInput.reset();
		farm.main.GameCanvas.clearPressedKeys();
		farm.main.GameCanvas.clearDigitKeys();
		ChoiceList.initialized = false;
		owner.leftSoftKey = ChatScreen2.getMenuCommand(owner);
		owner.middleSoftKey = owner.chatInput.cursorImage;
		owner.rightSoftKey = ChatScreen2.getBackCommand(owner);
	}
}
