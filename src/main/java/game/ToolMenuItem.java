/*
 * A menu entry whose icon is frame 9 of the paintSlotJ sheet, drawn 10 pixels up and left of the
 * given point.
 */
package game;

import javax.microedition.lcdui.Graphics;

public final class ToolMenuItem extends MenuItem {
   ToolMenuItem(FarmScreen screen, String text, Action action) {
      super(text, action);
   }

   public final void drawIcon(Graphics graphics, int x, int y) {
      Assets.instance.paintSlotJ(graphics, 9, x - 10, y - 10, 0);
   }
}
