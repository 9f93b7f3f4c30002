/*
 * Joins the room selected in the owner's list: after showing a waiting screen, it compares the
 * player's amount of currency 2 with the item's count, then either offers a GCoin exchange through
 * RefreshAction4 or sends the item id.
 */
package game;

import farm.main.GameCanvas;
import farm.main.LongVuongMidlet;

public final class JoinRoomCommand implements Action {
    private final MenuScreen owner;

    JoinRoomCommand(MenuScreen owner) {
        this.owner = owner;
    }

    public final void run() {
        GameCanvas.showWaiting("Thế Giới Game Di Động \n www.portal.example ");
        PlayerItemRenderer item = (PlayerItemRenderer) MenuScreen.getItems(owner).elementAt(owner.mode);
        if (LongVuongMidlet.m_myPlayerInfo.getAmount(2) < item.count) {
            GameCanvas.showConfirm("Bạn không đủ GCoin để vào tham gia phòng chơi này, bạn có muốn đổi GCoin?",
                    new RefreshAction4(this));
            return;
        }
        Network.getInstance().sendShortValueB(item.id);
    }
}
