/*
 * Menu item that paints its AnimatedMarker instead of a text label, passing the item position to
 * drawMarker, which treats x as the centre and picks a fence image or sprite by icon id.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class MarkerMenuItem extends MenuItem {
    private final AnimatedMarker marker;

    MarkerMenuItem(final ShopItemsAction shopItemsAction, final String s, final Action action, final AnimatedMarker marker) {
        super(s, action);
        this.marker = marker;
    }

    @Override
    public final void paintItem(final Graphics graphics, final int x, final int y) {
        this.marker.drawMarker(graphics, x, y);
    }
}
