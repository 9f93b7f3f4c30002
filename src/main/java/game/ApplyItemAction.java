/*
 * Closes the current dialog, records itemId and slot as two pending entries on the local player,
 * then sets the player's level from playerId. A level-up notice follows only when setLevel reports
 * one.
 */
package game;

import farm.main.GameCanvas;
import farm.main.LongVuongMidlet;

public final class ApplyItemAction
  implements Action
{
  private final short itemId;
  private final short slot;
  private final int playerId;
  private final FarmScreen owner;

  ApplyItemAction(FarmScreen paramShopScreen, short paramShort1, short paramShort2, int paramInt)
  {
    this.owner = paramShopScreen;
    this.itemId = paramShort1;
    this.slot = paramShort2;
    this.playerId = paramInt;
  }

  public final void run()
  {
    GameCanvas.hideDialog();
    // The second argument tells the two entries apart: itemId goes with 0, slot with 1.
    LongVuongMidlet.m_myPlayerInfo.addPending(this.itemId, 0);
    LongVuongMidlet.m_myPlayerInfo.addPending(this.slot, 1);
    // The boolean that setLevel returns is the only thing that decides whether notifyLevelUp runs.
    if (LongVuongMidlet.m_myPlayerInfo.setLevel(this.playerId))
    {
      FarmScreen.notifyLevelUp();
    }
  }
}
