package game;

import farm.main.GameCanvas;
import farm.main.LongVuongMidlet;

public final class ToggleReadyAction implements Action {

    private final TableScreen screen;

    ToggleReadyAction(TableScreen screen) {
        this.screen = screen;
    }

    public final void run() {
        if (this.screen.inProgress) {
            GameCanvas.showMessage("Ván đang chơi, không thể sẵn sàng");
        } else if (LongVuongMidlet.m_myPlayerInfo.getCurrency(2) < this.screen.betAmount) {
            GameCanvas.showMessage("Không đủ tiền cược");
        } else {
            this.screen.ready = !this.screen.ready;
            GameCanvas.showWaiting("Thế Giới Game Di Động \n www.playworld.example ");
            Network.getInstance().sendTwoShortsAndBoolean(this.screen.tableId, this.screen.roomId, this.screen.ready);
        }

    }
}
