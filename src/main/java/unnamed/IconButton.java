/*
 * Menu item that draws button frame 2 from Assets.Images as its icon, offset 10 px up and left of
 * the given point.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class IconButton extends MenuItem {
	IconButton(FarmScreen farmScreen, String label, Action action) {
      super(label, action);
   }

    public final void drawIcon(Graphics g, int x, int y) {
      Assets.Images.drawButtonFrame(g, 2, x - 10, y - 10, 0);
   }
}
