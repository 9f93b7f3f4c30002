/*
 * Menu item that passes its label and action to MenuItem but hands its drawing to a CatalogItem at
 * the same position.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class PaintableMenuItem extends MenuItem {
    private final CatalogItem painter;

    PaintableMenuItem(ShopMenuAction owner, String s, Action action, CatalogItem painter) {
        super(s, action);
        this.painter = painter;
    }

    public final void paint(Graphics g, int x, int y) {
        painter.paint(g, x, y);
    }
}
