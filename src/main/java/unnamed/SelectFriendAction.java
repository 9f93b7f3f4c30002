/*
 * When the item list has entries, sends the table's room id and room type with the selected
 * friend's player id; otherwise reports that there are no friends.
 */
package unnamed;

import main.GameCanvas;

public final class SelectFriendAction implements Action {
    private final TableScreen owner;

    SelectFriendAction(final TableScreen owner) {
        this.owner = owner;
    }

    public final void execute() {
        if (ItemListScreen.getInstance().itemCount() > 0) {
            // The selected item is cast to PlayerInfo, so the list must hold PlayerInfo entries.
            final PlayerInfo playerInfo = (PlayerInfo) ItemListScreen.getInstance().getSelectedItem();
            GameSender.getInstance().sendShortsIntD(this.owner.roomId, this.owner.roomType, playerInfo.playerId);
        } else {
            GameCanvas.showMessage("Không có bạn bè");
        }
    }
}
