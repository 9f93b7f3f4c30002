/*
 * Action that removes the table's right and middle soft keys, sends the table id and slot as a
 * byte pair through Network, and then hides the dialog.
 */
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
        this.table.rightSoftKey = null;
        this.table.middleSoftKey = null;
        Network.getInstance().sendBytePair(this.table.tableId, this.table.tableSlot);
        GameCanvas.hideDialog();
    }
}
