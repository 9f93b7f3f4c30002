/*
 * Dismisses the item list panel, then opens the player info screen for its selected slot. Nothing
 * opens when there is no selection.
 */
package game;

public final class OpenItemsAction2 implements Action {
	OpenItemsAction2(final ShowFriendMenuAction showFriendMenuAction) {
	}

	public final void run() {
		ItemListPanel.getInstance().dismiss();
		final PlayerSlot selectedItem;
		if ((selectedItem = (PlayerSlot) ItemListPanel.getInstance().selectedItem()) != null) {
			PlayerInfoScreen.getInstance().open(selectedItem);
		}
	}
}
