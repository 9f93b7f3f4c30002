/*
 * A menu item that gives its painting to a separate IconItem, so the menu shows that icon in place
 * of MenuItem's own drawing.
 */
package game;

import javax.microedition.lcdui.Graphics;

public final class PaintableMenuItem
extends MenuItem {
    private final IconItem renderer;

    PaintableMenuItem(ItemListAction itemListAction, String string, Action action, IconItem iconItem) {
        super(string, action);
        this.renderer = iconItem;
    }

    @Override
    public final void paint(Graphics graphics, int n, int n2) {
        this.renderer.paint(graphics, n, n2);
    }
}
