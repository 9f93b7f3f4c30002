/*
 * Menu item drawing spriteJ with first argument 2 at the given point shifted by 10; farmscreen is
 * ignored.
 */
package game;

import javax.microedition.lcdui.Graphics;

public final class FoodIconButton extends MenuItem {

    FoodIconButton(FarmScreen farmscreen, String s, Action action) {
        super(s, action);
    }

    public final void paintIcon(Graphics g, int i, int j) {
        Assets.instance.paintSlotJ(g, 2, i - 10, j - 10, 0);
    }
}
