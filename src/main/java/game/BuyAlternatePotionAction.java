/*
 * Hides the dialog, then compares the player's amount 1 with the owner's Xu price: if it is lower,
 * a message is shown and nothing is sent; otherwise sendCommand41 goes out.
 */
package game;

import farm.main.GameCanvas;
import farm.main.LongVuongMidlet;

public final class BuyAlternatePotionAction implements Action
{
  private final RewardMenuAction owner;

  BuyAlternatePotionAction(RewardMenuAction owner)
  {
    this.owner = owner;
  }

  public final void run()
  {
    GameCanvas.hideDialog();
    if (LongVuongMidlet.m_myPlayerInfo.getAmount(1) < RewardMenuAction.getXu(this.owner))
    {
      GameCanvas.showMessage("Không đủ tiền");
      return;
    }
    Network.getInstance().sendCommand41();
  }
}
