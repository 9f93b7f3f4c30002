/*
 * Removes the selected friend: it sends the friend's id to the server, then removes it from the
 * list panel and the pending claims. An empty list shows a message instead.
 */
package game;

import farm.main.GameCanvas;

public final class RemoveFriendAction implements Action {
	RemoveFriendAction(final ShowFriendMenuAction showFriendMenuAction) {
	}

	public final void run() {
		if (ItemListPanel.getInstance().size() > 0) {
			PlayerSlot selectedItem;
			Network.getInstance().sendIntValueC((selectedItem = (PlayerSlot) ItemListPanel.getInstance().selectedItem()).id);
			ItemListPanel.getInstance().removeItem(selectedItem);
			GameState.getInstance().pendingClaims.removeElement(selectedItem);
		} else {
			GameCanvas.showMessage("Không có bạn bè");
		}
	}
}
