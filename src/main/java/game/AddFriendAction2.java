/*
 * Sends a friend request for the player selected in the item list, unless that player is the local
 * player or is already in the pending claims list; in those cases only a message is shown.
 */
package game;

import farm.main.GameCanvas;
import farm.main.LongVuongMidlet;

public final class AddFriendAction2 implements Action {

    AddFriendAction2(final FarmScreen mainMenuCommand) {
        super();
    }

    public final void run() {
        final PlayerSlot model = (PlayerSlot) ItemListPanel.getInstance().selectedItem();
        if (model.id == LongVuongMidlet.m_myPlayerInfo.id) {
            GameCanvas.showMessage("Không thể thêm bạn");
            return;
        }
        // The null check lets the request go through when no claims list exists yet, and
        // Vector.contains matches entries with equals.
        if (GameState.getInstance().pendingClaims != null && GameState.getInstance().pendingClaims.contains(model)) {
            GameCanvas.showMessage("Bạn đã có người này trong danh sách .");
        } else {
            Network.getInstance().sendIntValueB(model.id);
            GameCanvas.showMessage("Đã gửi lời mời kết bạn đến " + model.label);
        }
    }
}
