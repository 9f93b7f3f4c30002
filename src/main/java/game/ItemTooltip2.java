package game;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class ItemTooltip2 extends Widget {
	public final void paintRect(final Graphics graphics, final int n, final int n2, final int n3, final int n4) {
	}

	public final void buildLines() {
		if (this.lines != null) {
			this.lines.removeAllElements();
			this.lines = null;
		}
		this.lines = new Vector();
		this.lines.addElement(this.title);
		if (this.goldCounts[0] > 0) {
			this.lines.addElement(new StringBuffer().append(this.goldCounts[0]).append(" ").append("Gold").append(" ").append(this.currency).append(" ").append("con").toString());
		}
		if (this.goldCounts[1] > 0) {
			this.lines.addElement(new StringBuffer().append(this.goldCounts[1]).append(" ").append("Xu").append(" ").append(this.currency).append(" ").append("con").toString());
		}
		int maxWidth = -999;
		for (int size = this.lines.size(), i = 0; i < size; ++i) {
			final String text;
			final int stringWidth;
			if ((stringWidth = Font2.arialFontRenderer.stringWidth(text = (String) this.lines.elementAt(i))) > maxWidth) {
				maxWidth = stringWidth;
			}
		}
		this.tipWidth = maxWidth + 20;
		this.tipHeight = 70;
	}

	public final void paint(final Graphics graphics, final int n, final int n2) {
		Assets.instance.paintSlotF(graphics, this.iconIndex - 1, n - 10, n2 - 10, 0);
	}
}
