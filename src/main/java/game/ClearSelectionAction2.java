package game;

import farm.main.GameCanvas;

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
        Network.getInstance().sendBytePair(this.table.tableId, this.table.roundId);
        GameCanvas.hideDialog();
    }
}
