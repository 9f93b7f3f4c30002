/*
 * Checks the tiles picked on a TurnBoardScreen and, if they form a legal hand, sends them to the
 * server and clears the player's turn flag. A failed check shows a message and returns without
 * sending anything.
 */
package game;

import farm.main.GameCanvas;

public final class SubmitCardsAction
implements Action {
    private final TurnBoardScreen table;

    SubmitCardsAction(TurnBoardScreen turnBoardScreen) {
        this.table = turnBoardScreen;
    }

    @Override
    public final void run() {
        byte handType;
        int count = 0;
        // A slot of -1 is unselected; this first pass only counts picks, so the array below can be
        // sized exactly.
        for (int i = 0; i < this.table.tileSlots.length; ++i) {
            if (this.table.tileSlots[i] == -1) continue;
            ++count;
        }
        if (count == 0) {
            GameCanvas.showMessage("B\u1ea1n ch\u01b0a ch\u1ecdn b\u00e0i!");
            return;
        }
        // collect the selected tiles and track the smallest one
        byte[] chosen = new byte[count];
        int filled = 0;
        byte minValue = 99;
        int j = 0;
        while (j < this.table.tileSlots.length) {
            if (this.table.tileSlots[j] != -1) {
                chosen[filled] = this.table.tileSlots[j];
                if (minValue > chosen[filled]) {
                    minValue = chosen[filled];
                }
                ++filled;
            }
            ++j;
        }
        // While it is this player's turn, the smallest picked tile must not be above
        // table.minTileValue; a minTileValue of 0 gets its own message.
        if (this.table.myTurn && minValue > this.table.minTileValue) {
            if (this.table.minTileValue == 0) {
                GameCanvas.showMessage("B\u1ea1n b\u1eaft bu\u1ed9c ph\u1ea3i \u0111\u00e1nh 3 b\u00edch tr\u01b0\u1edbc");
                return;
            }
            GameCanvas.showMessage("Ph\u1ea3i \u0111\u00e1nh con nh\u1ecf tr\u01b0\u1edbc");
            return;
        }
        // getHandRank gives -1 when the picked tiles form no recognised hand; any other rank is
        // later passed to beats.
        if ((handType = GameUtil.getHandRank(chosen)) == -1) {
            GameCanvas.showMessage("Kh\u00f4ng h\u1ee3p l\u1ec7");
            return;
        }
        // The beats check is needed only when tiles are pending; with none pending, any ranked
        // hand is sent.
        if (this.table.pendingTiles != null) {
            // the chosen hand has to beat the tiles currently on the table
            byte pendingType = GameUtil.getHandRank(this.table.pendingTiles);
            if (!GameUtil.beats(chosen, handType, this.table.pendingTiles, pendingType)) {
                GameCanvas.showMessage("Kh\u00f4ng h\u1ee3p l\u1ec7");
                return;
            }
            // Both branches send the same packet of table id, slot and chosen tiles, then set
            // myTurn to false.
            Network.getInstance().sendBytesWithLength(this.table.tableId, this.table.tableSlot, chosen);
            this.table.myTurn = false;
        } else {
            Network.getInstance().sendBytesWithLength(this.table.tableId, this.table.tableSlot, chosen);
            this.table.myTurn = false;
        }
    }
}
