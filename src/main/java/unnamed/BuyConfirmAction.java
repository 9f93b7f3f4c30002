package unnamed;

import main.GameCanvas;
import main.LongVuongMidlet;

public final class BuyConfirmAction implements Action {

  // =============================================
  // Fields
  // =============================================
  private final XuHintAction owner;

  // =============================================
  // Methods
  // =============================================

  BuyConfirmAction(XuHintAction owner) {
    this.owner = owner;
  }

  public final void execute() {
    GameCanvas.hideDialog();
    if (LongVuongMidlet.m_myPlayerInfo.getStat(1) < XuHintAction.getXuAmount(this.owner)) {
      GameCanvas.showMessage("Kh\u00f4ng \u0111\u1ee7 ti\u1ec1n");
      return;
    }
    GameSender.getInstance().sendEmptyI();
    // The local balance call happens right after sending, without waiting for any reply.
    LongVuongMidlet.m_myPlayerInfo.changeCurrency(XuHintAction.getXuAmount(this.owner), 1);
    RewardScreen.getInstance().hide();
  }
}
