/*
 * Draws the asset slot at index id minus one, 10 px left of and above the given point.
 */
package game;

import javax.microedition.lcdui.Graphics;

public final class IconPainter
extends InfoCard {
    @Override
    public final void paint(Graphics graphics, int n, int n2) {
        Assets.instance.paintSlotF(graphics, this.id - 1, n - 10, n2 - 10, 0);
    }
}
