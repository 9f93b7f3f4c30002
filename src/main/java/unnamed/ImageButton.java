/*
 * A menu item whose icon is graphics-asset icon 10, drawn 10 pixels up and left of the given
 * point.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class ImageButton extends MenuItem {

 ImageButton(FarmScreen ref, String label, Action cmd) { super(label, cmd); }
 public final void drawButtonIcon(Graphics g, int x, int y) {
 GraphicsAssets.instance.drawIcon(g, 10, x - 10, y - 10, 0);
 }
}
