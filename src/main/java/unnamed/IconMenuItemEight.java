/*
 * Menu item that draws sprite 8 from the shared sprite set instead of its text, drawn 10 pixels up
 * and left of the given point.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class IconMenuItemEight extends MenuItem {
    IconMenuItemEight(final FarmScreen farmScreen, final String s, final Action action) {
        super(s, action);
    }

    public final void paintItem(final Graphics graphics, final int x, final int y) {
        GraphicsAssets.instance.drawSprite10(graphics, 8, x - 10, y - 10, 0);
    }
}
