/*
 * Checks the table before asking the server to start a match. The scan stops at the first occupied
 * seat whose holder is not the local player and has isSpectator false, and reports that someone is
 * not ready. Otherwise it counts occupied seats: a count of exactly 1 is refused as too few
 * players, and any other count shows a wait dialog and sends room id and type.
 */
package unnamed;

import main.GameCanvas;
import main.LongVuongMidlet;

public final class StartMatchAction implements Action {
    private final TableScreen owner;

    StartMatchAction(final TableScreen owner) {
        this.owner = owner;
    }

    public final void execute() {
        boolean someoneNotReady = false;
        int playerCount = 0;
        if (this.owner.players != null) {
            // Only the first maxPlayers seats are examined.
            for (int i = 0; i < this.owner.maxPlayers; ++i) {
                if (this.owner.players[i].playerId != -1) {
                    if (!this.owner.players[i].isSpectator && this.owner.players[i].playerId != LongVuongMidlet.m_myPlayerInfo.playerId) {
                        someoneNotReady = true;
                        break;
                    }
                    // Reached only for the local player's seat or a seat with isSpectator true.
                    ++playerCount;
                }
            }
        }
        if (someoneNotReady) {
            GameCanvas.showMessage("Còn người chưa sẵn sàng");
            return;
        }
        if (playerCount == 1) {
            GameCanvas.showMessage("Chưa đủ người chơi");
            return;
        }
        GameCanvas.showWaitDialog("Xin chờ");
        GameSender.getInstance().sendTwoShortsM(this.owner.roomId, this.owner.roomType);
    }
}
