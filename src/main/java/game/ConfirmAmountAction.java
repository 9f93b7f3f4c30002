package game;

import farm.main.GameCanvas;
import farm.main.LongVuongMidlet;

public final class ConfirmAmountAction implements Action {
   private final DrawableItem item;

   ConfirmAmountAction(FarmScreen screen, DrawableItem item) {
      this.item = item;
   }

   public final void run() {
      LongVuongMidlet.m_myPlayerInfo.slot = ((InfoCard)this.item).id - 1;
      Network.getInstance().sendStringAndShort(LongVuongMidlet.m_myPlayerInfo.name, LongVuongMidlet.m_myPlayerInfo.slot + 1);
      LongVuongMidlet.m_myPlayerInfo.useItem(LongVuongMidlet.m_myPlayerInfo.itemId, LongVuongMidlet.m_myPlayerInfo.targetX, LongVuongMidlet.m_myPlayerInfo.amount);
      GameCanvas.hideDialog();
   }
}
