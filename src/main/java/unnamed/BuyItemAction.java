/*
 * Closes the dialog, compares the local player's stat 0 with the gold price of its reward-menu
 * owner, and either shows a shortage message or sends the empty H request.
 */
package unnamed;

import main.GameCanvas;
import main.LongVuongMidlet;

public final class BuyItemAction implements Action {

  // =============================================
  // Fields
  // =============================================
  private final RewardMenuAction owner;

  // =============================================
  // Methods
  // =============================================

  BuyItemAction(RewardMenuAction owner) {
    this.owner = owner;
  }

  public final void execute() {
    GameCanvas.hideDialog();
    if (LongVuongMidlet.m_myPlayerInfo.getStat(0) < RewardMenuAction.getGold(this.owner)) {
      GameCanvas.showMessage("Kh\u00f4ng \u0111\u1ee7 ti\u1ec1n");
      return;
    }
    GameSender.getInstance().sendEmptyH();
  }
}
