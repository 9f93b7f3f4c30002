/*
 * Tooltip for a shop item. It paints the item frame and builds three lines, for title, price and
 * discount, then sizes itself to the widest line plus a margin.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class ItemTooltip extends InfoPopup {
	public byte discountPercent;

	public final void paintIcon(Graphics g, int x, int y) {
		// Frames are numbered from 1; a negative index draws nothing.
		if(this.index >= 0)
			Assets.Images.drawItemFrame(g, this.index - 1, x - 10, y - 10, 0);
	}

	public final void buildLines() {
		String str = "";
		if(this.lines != null) {
			this.lines.removeAllElements();
			this.lines = null;
		}

		this.lines = new Vector();
		this.lines.addElement(this.title);
		// Gold and Xu parts are each left out when zero; if both are zero, an empty line is still
		// added.
		if(this.amounts[0] > 0) {
			str = (new StringBuffer().append(str).append("Gold ").append(this.amounts[0])).toString();
		}

		if(this.amounts[1] > 0) {
			str = (new StringBuffer().append(str).append(" Xu ").append(this.amounts[1])).toString();
		}

		this.lines.addElement(str);
		this.lines.addElement((new StringBuffer().append("Giảm").append(this.discountPercent).append("%")).append("Thời gian").toString());
		// The width is the widest line measured in nameFont plus 20; for example, a 90 px title
		// gives 110. The height is fixed at 70.
		int maxWidth = -999;
		int count = this.lines.size();

		for(int i = 0; i < count; ++i) {
			String line = (String)this.lines.elementAt(i);
			int lineWidth;
			if((lineWidth = Font2.nameFont.stringWidth(line)) > maxWidth) {
				maxWidth = lineWidth;
			}
		}

		this.width = maxWidth + 20;
		this.height = 70;
	}
}
