/*
 * A progress entry for an info card. setFromString reads the target count, and paintRect draws an
 * icon, a "current / target" counter and a label. The label wraps onto several lines when it is
 * too wide.
 */
package game;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class StatBar extends InfoCard {
   public int currentValue;

   /**
    * Kinds 1, 3 and 4 take the second comma field, kind 2 the third, and kinds 5 to 7 the whole
    * string; other kinds leave count unchanged. Earlier fields are parsed and discarded, so "3,10"
    * sets 10 but "x,10" throws NumberFormatException.
    */
   public final void setFromString(String value) {
      String[] parts;
      switch(this.kind) {
      case 1:
      case 3:
      case 4:
         parts = Font2.split(value, ",");
         Integer.parseInt(parts[0]);
         this.count = Integer.parseInt(parts[1]);
         return;
      case 2:
         parts = Font2.split(value, ",");
         Integer.parseInt(parts[0]);
         Integer.parseInt(parts[1]);
         this.count = Integer.parseInt(parts[2]);
         break;
      case 5:
      case 6:
      case 7:
         this.count = Integer.parseInt(value);
      default:
      }
   }

   public final void paint(Graphics g, int x, int y) {
   }

   public final void paintRect(Graphics g, int x, int y, int width, int height) {
      y += 18;
      Image icon = Assets.instance.imageV;
      g.drawImage(icon, x + 5, y, 6);
      // On reaching the target, draws a slot marker and caps currentValue, so 12 of 10 is shown as
      // 10 / 10.
      if (this.currentValue >= this.count) {
         Assets.instance.paintSlotI(g, 1, x + 8, y - 8, 0);
         this.currentValue = this.count;
      }

      String progress = new StringBuffer()
         .append(this.currentValue)
         .append(" / ")
         .append(this.count)
         .toString();
      Font2.drawString(g, progress, x + width - 5, y - 10, 65280, 0, 8);
      // Label width is what remains after the counter, the icon and 20 pixels. Width 200 with a
      // 40-pixel counter and a 16-pixel icon leaves 124.
      int textWidth = width - Font2.arialFontRenderer.stringWidth(progress) - 20 - icon.getWidth();
      String[] lines;
      if ((lines = Font2.arialBoldFont.wrapText(this.label, textWidth)).length >= 2) {
         // Multi-line labels start 7 pixels higher and step down 15 pixels per line.
         y -= 7;

         for (String line : lines) {
            Font2.drawString(g, line, x + 10 + icon.getWidth(), y, 16776960, 0, 6);
            y += 15;
         }
      } else {
         Font2.drawString(g, this.label, x + 10 + icon.getWidth(), y, 16776960, 0, 6);
      }
   }

   public final void paintSelected(Graphics g, int x, int y) {
   }
}
