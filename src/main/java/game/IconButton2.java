/*
 * A menu item whose badge is a fixed icon from Assets, drawn 10 px up and left of the given point.
 */
package game;

import javax.microedition.lcdui.Graphics;

public final class IconButton2 extends MenuItem
{
	IconButton2(FarmScreen screen, String label, Action action)
	{
		super(label, action);
	}

	public final void paintBadge(Graphics graphics, int drawX, int drawY)
	{
		Assets.instance.paintSlotJ(graphics, 2, drawX - 10, drawY - 10, 0);
	}
}
