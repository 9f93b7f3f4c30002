/*
 * Menu item whose paint draws sprite 11 from drawSprite10, shifted 10 pixels up and left of the
 * point; owner is ignored.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class IconItemType11 extends MenuItem {
    IconItemType11(FarmScreen owner, String text, Action action) {
        super(text, action);
    }

    public final void paint(Graphics g, int x, int y) {
        GraphicsAssets.instance.drawSprite10(g, 11, x - 10, y - 10, 0);
    }
}
