/*
 * Flips the player's ready state only when no game is running and the amount of type 2 covers the
 * table bet; it then shows a wait notice and sends the table id, slot and new flag. The flag is
 * changed locally before sending, so it has already changed whatever the server answers.
 */
package game;

import farm.main.GameCanvas;
import farm.main.LongVuongMidlet;

public final class ToggleReadyAction implements Action {

    private final TableScreen screen;

    ToggleReadyAction(TableScreen screen) {
        this.screen = screen;
    }

    public final void run() {
        if (this.screen.initFlag) {
            GameCanvas.showMessage("Ván đang chơi, không thể sẵn sàng");
        } else if (LongVuongMidlet.m_myPlayerInfo.getAmount(2) < this.screen.bet) {
            GameCanvas.showMessage("Không đủ tiền cược");
        } else {
            this.screen.readyFlag = !this.screen.readyFlag;
            GameCanvas.showWaiting("Thế Giới Game Di Động \n www.playworld.example ");
            Network.getInstance().sendTwoShortsAndBoolean(this.screen.tableId, this.screen.tableSlot, this.screen.readyFlag);
        }

    }
}
