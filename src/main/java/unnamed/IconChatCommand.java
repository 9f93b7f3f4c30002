/*
 * Chat menu entry that draws the 21x21 shadowImage cell starting at row 21. Its top-left corner is
 * at (x-10, y-10), so the cell sits around the given point.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class IconChatCommand extends MenuItem {
   IconChatCommand(GameMenuAction menu, String label, Action action) {
      super(label, action);
   }

   public final void paintIcon(Graphics graphics, int x, int y) {
      graphics.drawRegion(GraphicsAssets.instance.shadowImage, 0, 21, 21, 21, 0, x - 10, y - 10, 20);
   }
}
