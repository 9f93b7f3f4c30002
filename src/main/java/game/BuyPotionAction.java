/*
 * Hides the dialog, then compares the player's amount 0 with the owner's gold price: a shortfall
 * shows a message, otherwise sendCommand41 is sent.
 */
package game;

import farm.main.GameCanvas;
import farm.main.LongVuongMidlet;

public final class BuyPotionAction implements Action
{
  private final RewardMenuAction owner;

  BuyPotionAction(RewardMenuAction owner)
  {
    this.owner = owner;
  }

  public final void run()
  {
    GameCanvas.hideDialog();
    if (LongVuongMidlet.m_myPlayerInfo.getAmount(0) < RewardMenuAction.getGold(this.owner))
    {
      GameCanvas.showMessage("Không đủ tiền");
      return;
    }
    Network.getInstance().sendCommand41();
  }
}
