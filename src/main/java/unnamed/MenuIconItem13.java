/*
 * Menu entry whose icon is sprite 13 of the shared assets, drawn 10 pixels up and left of the
 * given point.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class MenuIconItem13 extends MenuItem {
MenuIconItem13(FarmScreen screen, String label, Command2 action) {
	super(label, action);
}

@Override
public final void paintIcon(Graphics g, int x, int y) {
	GraphicsAssets.instance.drawSprite10(g, 13, x - 10, y - 10, 0);
}
}
