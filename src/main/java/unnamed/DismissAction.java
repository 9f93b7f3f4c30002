/*
 * Closes the active dialog through GameCanvas.hideDialog and does nothing more.
 */
package unnamed;

import main.GameCanvas;

public final class DismissAction implements Action {

  DismissAction(RewardMenuAction owner) {
  }

  // =============================================
  // Methods
  // =============================================

  public final void execute() {
    GameCanvas.hideDialog();
  }
}
