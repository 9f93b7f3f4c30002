/*
 * Sends a friend request for the player selected in the shared item list, unless that player is
 * the local player or is already in the farm store's crop list.
 */
package unnamed;

import main.GameCanvas;
import main.LongVuongMidlet;

public final class AddFriendAction implements Command2 {
AddFriendAction(PlayerMenuAction owner) {
	
}

@Override
public final void execute() {
	PlayerInfo selected = (PlayerInfo) ItemListScreen.getInstance().getSelectedItem();
	if (selected.id == LongVuongMidlet.m_myPlayerInfo.id) {
		GameCanvas.showMessage("Không thể thêm bạn");
		return;
	} else if (FarmDataStore.getInstance().cropList != null
			&& FarmDataStore.getInstance().cropList.contains(selected)) {
		GameCanvas.showMessage("Bạn đã có người này trong danh sách .");
		return;
	} else {
		// Only the player id goes to the server; the name is used just for the local confirmation.
		GameSender.getInstance().sendIntH(selected.id);
		GameCanvas.showMessage(new StringBuffer()
				.append("Đã gửi lời mời kết bạn đến ").append(selected.name).toString());
		return;
	}
}
}
