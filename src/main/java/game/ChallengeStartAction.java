/*
 * Starts a match at the table once every other seated player is ready, and otherwise shows which
 * condition failed. It scans the seats up to seatCount, counts the seats that are ready or that
 * belong to the player, and stops at the first seated player who is neither.
 */
package game;

import farm.main.GameCanvas;
import farm.main.LongVuongMidlet;

public final class ChallengeStartAction implements Action {

    private final TableScreen screen;

    ChallengeStartAction(TableScreen screen) {
        this.screen = screen;
    }

    public final void run() {
        // notReady acts as a flag: it becomes 1 once an occupied seat fails the check, and that
        // ends the scan.
        int notReady = 0;
        int seatedCount = 0;
        int i;
        if (this.screen.seats != null) {
            for(i = 0; i < this.screen.seatCount; ++i) {
                if (this.screen.seats[i].id != -1) {
                    // every other seated player has to be ready; the own seat always counts
                    if (this.screen.seats[i].highlighted || this.screen.seats[i].id == LongVuongMidlet.m_myPlayerInfo.id) {
                        ++seatedCount;
                        continue;
                    }

                    notReady = 1;
                    break;
                }
            }
        }

        if (notReady != 0) {
            GameCanvas.showMessage("Còn người chưa sẵn sàng");
        } else if (seatedCount == 1) {
            GameCanvas.showMessage("Chưa đủ người chơi");
        } else {
            GameCanvas.showWaiting("Xin chờ");
            // Sends the table id and slot pair for this table.
            Network.getInstance().sendShortPair(this.screen.tableId, this.screen.tableSlot);
        }

    }

}
