/*
 * Hides the dialog, then checks the player's amount 1 against the hint's Xu price. A shortfall
 * shows a message and stops. Otherwise it sends sendCommand57, passes the price to subPending, and
 * hides the reward screen.
 */
package game;

import farm.main.GameCanvas;
import farm.main.LongVuongMidlet;

public final class BuyItemAction implements Action
{
  private final RewardHintAction owner;

  BuyItemAction(RewardHintAction owner)
  {
    this.owner = owner;
  }

  public final void run()
  {
    GameCanvas.hideDialog();
    if (LongVuongMidlet.m_myPlayerInfo.getAmount(1) < RewardHintAction.getXu(this.owner))
    {
      GameCanvas.showMessage("Không đủ tiền");
      return;
    }
    Network.getInstance().sendCommand57();
    LongVuongMidlet.m_myPlayerInfo.subPending(RewardHintAction.getXu(this.owner), 1);
    RewardScreen.getInstance().onHide();
  }
}
