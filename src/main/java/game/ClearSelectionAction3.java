/*
 * Closes any open farm screen menu tab by setting it to -1, then dismisses the item list panel.
 */
package game;

public final class ClearSelectionAction3 implements Action {
	ClearSelectionAction3(final ShowFriendMenuAction showFriendMenuAction) {
	}

	public final void run() {
		if (FarmScreen.getInstance().menuTab != -1) {
			FarmScreen.getInstance().menuTab = -1;
		}
		ItemListPanel.getInstance().dismiss();
	}
}
