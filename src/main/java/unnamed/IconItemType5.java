/*
 * Menu item whose paint draws sprite 5 from drawSprite10, shifted 10 pixels up and left of the
 * point; owner is ignored.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class IconItemType5 extends MenuItem {
    IconItemType5(FarmScreen owner, String text, Action action) {
        super(text, action);
    }

    public final void paint(Graphics g, int x, int y) {
        GraphicsAssets.instance.drawSprite10(g, 5, x - 10, y - 10, 0);
    }
}
