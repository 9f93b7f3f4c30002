/*
 * Flips the owner's ready flag and sends it with room id and type behind a wait dialog. It refuses
 * while the table is locked or while the local player's currency 2 is below the table bet.
 */
package unnamed;

import main.GameCanvas;
import main.LongVuongMidlet;

public final class ToggleReadyAction implements Action {
    private final TableScreen owner;

    ToggleReadyAction(final TableScreen owner) {
        this.owner = owner;
    }

    public final void execute() {
        if (this.owner.locked) {
            GameCanvas.showMessage("Ván đang chơi, không thể sẵn sàng");
            return;
        }
        if (LongVuongMidlet.m_myPlayerInfo.getCurrency(2) < this.owner.bet) {
            GameCanvas.showMessage("Không đủ tiền cược");
            return;
        }
        // The flag is flipped before sending, so local state changes before any reply arrives.
        this.owner.ready = !this.owner.ready;
        GameCanvas.showWaitDialog("Xin chờ");
        GameSender.getInstance().sendTwoShortsBool(this.owner.roomId, this.owner.roomType, this.owner.ready);
    }
}
