package game;

import game.main.GameCanvas;

public final class ClearSelectionAction2
implements Action {
    private final TurnBoardScreen table;

    ClearSelectionAction2(TurnBoardScreen turnBoardScreen) {
        this.table = turnBoardScreen;
    }

    @Override
    public final void run() {
        this.table.selectedPlayer = null;
        this.table.selectedName = null;
        PacketSender.getInstance().sendBytePair(this.table.tableId, this.table.roundId);
        GameCanvas.hideDialog();
    }
}
