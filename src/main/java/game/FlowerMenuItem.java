/*
 * Menu entry drawn as icon 8 of the J sheet instead of its text, shifted by -10 on both axes to
 * centre it on the point.
 */
package game;

import javax.microedition.lcdui.Graphics;

public final class FlowerMenuItem extends MenuItem {

    FlowerMenuItem(FarmScreen screen, String text, Action action) {
        super(text, action);
    }

    public final void paint(Graphics g, int x, int y) {
        Assets.instance.paintSlotJ(g, 8, x - 10, y - 10, 0);
    }
}
