/*
 * Sends the table id, the slot and the id of the friend selected in the shared item list panel, or
 * reports that the list is empty. The size check runs first because the selected item is cast to
 * PlayerSlot only when entries exist.
 */
package game;

import farm.main.GameCanvas;

public final class ChatWithFriendAction implements Action {

    private final TableScreen screen;

    ChatWithFriendAction(TableScreen screen) {
        this.screen = screen;
    }

    public final void run() {
        if (ItemListPanel.getInstance().size() > 0) {
            PlayerSlot friend = (PlayerSlot)ItemListPanel.getInstance().selectedItem();
            Network.getInstance().sendThreeValues(this.screen.tableId, this.screen.tableSlot, friend.id);
        } else {
            GameCanvas.showMessage("Không có bạn bè");
        }

    }
}
