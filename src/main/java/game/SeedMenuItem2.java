/*
 * A menu entry whose icon is frame 5 of the paintSlotJ sheet, drawn 10 pixels up and left of the
 * given point.
 */
package game;

import javax.microedition.lcdui.Graphics;

public final class SeedMenuItem2 extends MenuItem {
   SeedMenuItem2(FarmScreen screen, String text, Action action) {
      super(text, action);
   }

   public final void drawIcon(Graphics graphics, int x, int y) {
      Assets.instance.paintSlotJ(graphics, 5, x - 10, y - 10, 0);
   }
}
