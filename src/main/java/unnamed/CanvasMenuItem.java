/*
 * Menu item that draws itself by passing the graphics context and position to its FishingSpot's
 * drawBase.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class CanvasMenuItem extends MenuItem{
private final FishingSpot item;

CanvasMenuItem(ListItemsAction owner, String text, Action action, FishingSpot item) {
super(text, action);
this.item = item;
}


@Override
public final void paint(Graphics g, int x, int y)
{
	this.item.drawBase(g, x, y);
}


}
