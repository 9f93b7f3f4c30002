/*
 * Sends the empty P request, then clears GameCanvas.activeDialog by assigning null directly.
 */
package unnamed;

import main.GameCanvas;

public final class ResetAction2 implements Action {

  ResetAction2(BorrowMoneyAction owner) {
  }

  // =============================================
  // Methods
  // =============================================

  public final void execute() {
    GameSender.getInstance().sendEmptyP();
    GameCanvas.activeDialog = null;
  }
}
