/*
 * Dismisses the item list panel and shows the friend search screen, creating its shared instance
 * on first use.
 */
package game;

public final class OpenLnAction implements Action {
	OpenLnAction(final ShowFriendMenuAction showFriendMenuAction) {
	}

	public final void run() {
		ItemListPanel.getInstance().dismiss();
		if (FriendSearchScreen.instance == null) FriendSearchScreen.instance = new FriendSearchScreen();
		FriendSearchScreen.instance.show();
	}
}
