package game;

import javax.microedition.lcdui.Graphics;

/**
 * An InfoCard whose icon comes from the paintSlotG sheet and is offset 15 pixels instead of 10.
 */
public final class LargeInfoCard extends InfoCard {
   public final void paint(Graphics graphics, int x, int y) {
      Assets.instance.paintSlotG(graphics, this.id - 1, x - 15, y - 15, 0);
   }
}
