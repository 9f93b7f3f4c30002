/*
 * Popup for a reward. buildLines() rebuilds its text as the label, plus a Gold line when
 * rewards[0] is positive and an Xu line when rewards[1] is positive, then sizes the box to fit.
 */
package game;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class GoldInfoItem extends InfoPopup {

 public final void paintRect(Graphics graphics, int x, int y, int width, int height) { }

 public final void buildLines() {
  if (this.lines != null) {
    this.lines.removeAllElements();
    this.lines = null;
  }

  this.lines = new Vector();
  this.lines.addElement(this.label);
   if (this.rewards[0] > 0) {
    this.lines.addElement("Gold " + this.rewards[0]);
  }

   if (this.rewards[1] > 0) {
    this.lines.addElement("Xu " + this.rewards[1]);
  }

 // The label is always added, so at least one width is measured; widths 40 and 62 give boxWidth
 // 82, while boxHeight stays 70.
 int maxWidth = -999;

    for (int index = 0, size = this.lines.size(); index < size; ++index) {
    String text = (String)this.lines.elementAt(index);
   int width;
    if ((width = Font2.arialFontRenderer.stringWidth(text)) > maxWidth) {
      maxWidth = width;
    }
  }

    this.boxWidth = maxWidth + 20;
    this.boxHeight = 70;
 }

 public final void paint(Graphics graphics, int x, int y) {
    Assets.instance.paintSlotB(graphics, this.id - 1, x - 10, y - 10, 0);
 }
}
