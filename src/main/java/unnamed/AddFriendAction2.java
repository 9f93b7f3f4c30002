/*
 * Handles "add friend" for the player selected in the shared item list. It refuses the local
 * player's own id and anyone already in FarmDataStore.cropList. Otherwise it sends a friend
 * request and confirms with the player's name.
 */
package unnamed;

import main.LongVuongMidlet;

import main.GameCanvas;

public final class AddFriendAction2 implements Action {
   AddFriendAction2(FarmScreen farm) {
   }

   public final void execute() {
      PlayerInfo player = (PlayerInfo)ItemListScreen.getInstance().getSelectedItem();
      if(player.id == LongVuongMidlet.m_myPlayerInfo.id) {
         GameCanvas.showMessage("Không thể thêm bạn");
      } else if(FarmDataStore.getInstance().cropList != null && FarmDataStore.getInstance().cropList.contains(player)) {
         GameCanvas.showMessage("Bạn đã có người này trong danh sách .");
      } else {
         GameSender.getInstance().sendFriendRequest(player.id);
         GameCanvas.showMessage("Đã gửi lời mời kết bạn đến " + player.name);
      }

   }
}
