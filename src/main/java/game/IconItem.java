/*
 * Draws slot icon id - 1 offset 10 pixels up and left; negative ids draw nothing.
 */
package game;

import javax.microedition.lcdui.Graphics;

public final class IconItem extends InfoCard {
   public final void paint(Graphics g, int x, int y) {
      if (this.id >= 0) {
         Assets.instance.paintSlotC(g, this.id - 1, x - 10, y - 10, 0);
      }

   }
}
