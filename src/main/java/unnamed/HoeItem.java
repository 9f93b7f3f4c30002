/*
 * Menu entry whose icon is tool icon 2, drawn with its corner 10 pixels up and left of the given
 * point.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class HoeItem extends MenuItem {

    public final void paintIcon(Graphics g, int x, int y) {
        GraphicsAssets.instance.drawToolIcon(g, 2, x - 10, y - 10, 0);
    }

    HoeItem(FarmScreen farm, String name, Action action) {
        super(name, action);
    }
}
