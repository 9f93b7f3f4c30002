/*
 * Closes the dialog and compares the local player's stat 1 with the xu price held by its
 * reward-menu owner; when it is short, a message is shown, otherwise the empty H request is sent.
 */
package unnamed;

import main.GameCanvas;
import main.LongVuongMidlet;

public final class BuyAction implements Action {

  // =============================================
  // Fields
  // =============================================
  private final RewardMenuAction owner;

  // =============================================
  // Methods
  // =============================================

  BuyAction(RewardMenuAction owner) {
    this.owner = owner;
  }

  public final void execute() {
    GameCanvas.hideDialog();
    // An equal balance is enough; only a strictly smaller one is refused.
    if (LongVuongMidlet.m_myPlayerInfo.getStat(1) < RewardMenuAction.getXu(this.owner)) {
      GameCanvas.showMessage("Kh\u00f4ng \u0111\u1ee7 ti\u1ec1n");
      return;
    }
    GameSender.getInstance().sendEmptyH();
  }
}
