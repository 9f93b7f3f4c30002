/*
 * Menu entry drawn as icon 13 of the J sheet instead of its text, offset by -10 on both axes to
 * centre it on the point.
 */
package game;

import javax.microedition.lcdui.Graphics;

public final class PlantMenuItem extends MenuItem {

    PlantMenuItem(FarmScreen screen, String text, Action action) {
        super(text, action);
    }

    public final void paint(Graphics g, int x, int y) {
        Assets.instance.paintSlotJ(g, 13, x - 10, y - 10, 0);
    }
}
