/*
 * Menu entry whose icon is tool icon 3, drawn with its corner 10 pixels up and left of the given
 * point.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class ShovelItem extends MenuItem {

    public final void paintIcon(Graphics g, int xpos, int ypos) {
        GraphicsAssets.instance.drawToolIcon(g, 3, xpos - 10, ypos - 10, 0);
    }

    ShovelItem(FarmScreen farm, String name, Action action) {
        super(name, action);
    }
}
