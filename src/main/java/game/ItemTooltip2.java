/*
 * Tooltip for an item reward. paint draws the item's slot image and buildLines prepares the text
 * lines and box size; paintRect draws nothing, so no frame appears.
 */
package game;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class ItemTooltip2 extends InfoPopup {
	public final void paintRect(final Graphics graphics, final int n, final int n2, final int n3, final int n4) {
	}

	/**
	 * Rebuilds the lines from scratch: the label, then one line each for a positive Gold or Xu
	 * reward, with displayOrder appended. The box is 20 px wider than the widest line and always
	 * 70 px tall.
	 */
	public final void buildLines() {
		if (this.lines != null) {
			this.lines.removeAllElements();
			this.lines = null;
		}
		this.lines = new Vector();
		this.lines.addElement(this.label);
		if (this.rewards[0] > 0) {
			this.lines.addElement(new StringBuffer().append(this.rewards[0]).append(" ").append("Gold").append(" ").append(this.displayOrder).append(" ").append("con").toString());
		}
		if (this.rewards[1] > 0) {
			this.lines.addElement(new StringBuffer().append(this.rewards[1]).append(" ").append("Xu").append(" ").append(this.displayOrder).append(" ").append("con").toString());
		}
		int maxWidth = -999;
		for (int size = this.lines.size(), i = 0; i < size; ++i) {
			final String text;
			final int stringWidth;
			if ((stringWidth = Font2.arialFontRenderer.stringWidth(text = (String) this.lines.elementAt(i))) > maxWidth) {
				maxWidth = stringWidth;
			}
		}
		this.boxWidth = maxWidth + 20;
		this.boxHeight = 70;
	}

	public final void paint(final Graphics graphics, final int n, final int n2) {
		// Uses id as one-based here; the image is drawn 10 px up and to the left of the given
		// point.
		Assets.instance.paintSlotF(graphics, this.id - 1, n - 10, n2 - 10, 0);
	}
}
