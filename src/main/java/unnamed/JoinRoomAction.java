/*
 * Handles the selected entry of the owning item menu. It shows a wait dialog, then compares the
 * player's type-2 money with the entry's price. A shortfall brings up an exchange confirmation
 * handled by ExitAction; otherwise the entry's id is sent.
 */
package unnamed;

import main.GameCanvas;
import main.LongVuongMidlet;

public final class JoinRoomAction
    implements Action {

    public final void execute() {
        GameCanvas.showWaitDialog("Thế Giới Game Di Động \n www.mobile-games.example ");
        ItemCellWidget item = (ItemCellWidget) ItemMenuScreen.itemsOf(owner).elementAt(owner.level);
        if (LongVuongMidlet.m_myPlayerInfo.getMoney(2) < item.price) {
            GameCanvas.showConfirm("Bạn không đủ GCoin để vào tham gia phòng chơi này, bạn có muốn đổi GCoin?",
                               new ExitAction(this));
        } else {
            // The byte cast keeps only the low 8 bits of itemId.
            GameSender.getInstance().sendOneByte((byte) item.itemId);
        }
    }

    private final ItemMenuScreen owner;

    JoinRoomAction(ItemMenuScreen owner) {
        this.owner = owner;
    }
}
