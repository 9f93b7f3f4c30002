/*
 * A tooltip for an item: it paints the item's icon and builds three text lines (name, Gold/Xu
 * rewards, discount), then sizes the box to the widest line plus 20 px and a fixed 70 px height.
 */
package game;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class ItemTooltip extends InfoPopup
{
	public byte discount;

	public final void paint(Graphics graphics, int drawX, int drawY)
	{
		// No icon is drawn for a negative id; the icon index is id - 1.
		if (id >= 0)
			Assets.instance.paintSlotC(graphics, id - 1, drawX - 10, drawY - 10, 0);
	}

	public final void buildLines()
	{
		if (lines != null)
		{
			lines.removeAllElements();
			lines = null;
		}
		lines = new Vector();
		lines.addElement(label);
		String text = "";
		// A reward of zero or less is left out; if both are, the second line is empty.
		if (rewards[0] > 0)
			text = text + "Gold " + rewards[0];
		if (rewards[1] > 0)
			text = text + " Xu " + rewards[1];
		lines.addElement(text);
		lines.addElement("Giảm" + discount + "%" + "Thời gian");
		// Starting at -999 means the first line's width always becomes the maximum.
		int i = -999;
		int j = lines.size();
		for (int k = 0; k < j; k++)
		{
			String line = (String)lines.elementAt(k);
			int lineWidth;
			if ((lineWidth = Font2.arialFontRenderer.stringWidth(line)) > i)
				i = lineWidth;
		}
		boxWidth = (i + 20);
		boxHeight = 70;
	}
}
