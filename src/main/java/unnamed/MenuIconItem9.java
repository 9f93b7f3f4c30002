/*
 * Menu entry whose icon is sprite 9 of the shared assets, drawn 10 pixels up and left of the given
 * point.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class MenuIconItem9 extends MenuItem {
MenuIconItem9(FarmScreen screen, String label, Command2 action) {
	super(label, action);
}

@Override
public final void paintIcon(Graphics g, int x, int y) {
	GraphicsAssets.instance.drawSprite10(g, 9, x - 10, y - 10, 0);
}
}
