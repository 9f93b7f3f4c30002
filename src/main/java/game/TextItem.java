package game;

import javax.microedition.lcdui.Graphics;

public final class TextItem extends InfoPopup {
   public String text;
   public String title;
   public String hint;
   public String subtitle;

   /**
    * Text wraps to the width less 4. Two or more lines start 7 pixels higher and are 15 apart; a
    * single line is drawn unwrapped.
    */
   public final void paintRect(Graphics g, int x, int y, int width, int height) {
      String[] lines = Font2.arialBoldFont.wrapText(this.text, width - 4);
      y += 18;
      if (lines.length >= 2) {
         y -= 7;

         for (String line : lines) {
            Font2.drawString(g, line, x + 2, y, 16776960, 0, 6);
            y += 15;
         }
      } else {
         Font2.drawString(g, this.text, x + 2, y, 16776960, 0, 6);
      }
   }
}
