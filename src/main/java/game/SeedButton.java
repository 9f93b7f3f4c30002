/*
 * Menu item drawing spriteJ with first argument 6 at the given point shifted by 10; farmscreen is
 * ignored.
 */
package game;

import javax.microedition.lcdui.Graphics;

public final class SeedButton extends MenuItem {

    SeedButton(FarmScreen farmscreen, String s, Action action) {
        super(s, action);
    }

    public final void paintIcon(Graphics g, int i, int j) {
        Assets.instance.paintSlotJ(g, 6, i - 10, j - 10, 0);
    }
}
