/*
 * Removes the selected friend by telling the server, then drops it from the list screen and the
 * farm data store's list.
 */
package unnamed;

import main.GameCanvas;

public final class RemoveFriendAction  implements Action {
    RemoveFriendAction(FriendMenuAction menu) {}
    public final void execute() {
        PlayerInfo friend;
        // With an empty list, nothing is sent and a message is shown instead.
        if ((ItemListScreen.getInstance().itemCount()) > 0)
        {
            friend = (PlayerInfo)ItemListScreen.getInstance().getSelectedItem();
            GameSender.getInstance().sendRemoveFriend(friend.id);
            ItemListScreen.getInstance().removeItem(friend);
            FarmDataStore.getInstance().cropList.removeElement(friend);
            return;
        }
        GameCanvas.showMessage("Không có bạn bè");
    }
}
