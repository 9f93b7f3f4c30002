/*
 * Applies the chosen InfoCard as the player's icon. The card id is one-based, while imageIndex is
 * zero-based. For example, id 3 stores imageIndex 2 and sends 3 to the server along with the
 * player's label, before the dialog closes.
 */
package game;

import farm.main.GameCanvas;
import farm.main.LongVuongMidlet;

public final class ConfirmAmountAction implements Action {
   private final DrawableItem item;

   ConfirmAmountAction(FarmScreen screen, DrawableItem item) {
      this.item = item;
   }

   public final void run() {
      LongVuongMidlet.m_myPlayerInfo.imageIndex = ((InfoCard)this.item).id - 1;
      Network.getInstance().sendStringAndShort(LongVuongMidlet.m_myPlayerInfo.label, LongVuongMidlet.m_myPlayerInfo.imageIndex + 1);
      LongVuongMidlet.m_myPlayerInfo.setIcon((short)LongVuongMidlet.m_myPlayerInfo.imageIndex);
      GameCanvas.hideDialog();
   }
}
