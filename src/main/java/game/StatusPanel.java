/*
 * Builds and draws an info popup for an item. buildLines turns the fields into text lines and
 * sizes the box from them, adding 18 pixels of height per line, with a width of the widest line
 * plus 20. paint draws the top third of the item's frame image.
 */
package game;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class StatusPanel extends InfoPopup {
   public short buyItemId;
   public short feedItemId;
   public byte daysUntilLoss;
   public byte expiryDays;
   public byte daysAlive;
   public String infoText;

   public final void buildLines() {
      // The old lines are dropped, so repeated calls rebuild the list from scratch.
      if (this.lines != null) {
         this.lines.removeAllElements();
         this.lines = null;
      }

      this.boxHeight = 0;
      this.lines = new Vector();
      this.lines.addElement(this.label);
      this.boxHeight += 18;
      String rewardText = "";
      // The reward line is added even when empty; with only rewards[1], it begins with a space.
      if (this.rewards[0] > 0) {
         rewardText = rewardText + "Gold " + this.rewards[0];
      }

      if (this.rewards[1] > 0) {
         rewardText = rewardText + " Xu " + this.rewards[1];
      }

      this.lines.addElement(rewardText);
      this.boxHeight += 18;
      ItemTooltip2 worm;
      if ((worm = GameState.getInstance().findWorm(this.buyItemId)) != null) {
         this.lines.addElement("Bắt " + worm.label);
         this.boxHeight += 18;
      }

      if ((worm = GameState.getInstance().findWorm(this.feedItemId)) != null) {
         this.lines.addElement("Cho ăn 1 " + worm.label + " /ngày");
         this.boxHeight += 18;
      }

      if (this.daysUntilLoss > 0) {
         this.lines.addElement("Đói " + this.daysUntilLoss + " ngày sẽ đi mất");
         this.boxHeight += 18;
      }

      this.lines.addElement("Sống: " + this.daysAlive + " ngày");
      this.boxHeight += 18;
      // The extra text is split on '|', one line per part. Example: "a|b" with no optional lines
      // gives label, rewards, days alive, a and b, for a height of 90.
      if (this.infoText != null && !this.infoText.equals("")) {
         String[] parts = GameUtil.splitString(this.infoText, "|");

         for(int i = 0; i < parts.length; ++i) {
            this.lines.addElement(parts[i]);
            this.boxHeight += 18;
         }
      }

      int maxWidth = -999;
      int count = this.lines.size();

      for(int i = 0; i < count; ++i) {
         String line = (String)this.lines.elementAt(i);
         int width;
         if ((width = Font2.arialFontRenderer.stringWidth(line)) > maxWidth) {
            maxWidth = width;
         }
      }

      // At least three lines always exist, so the -999 start value is always replaced.
      this.boxWidth = maxWidth + 20;
   }

   public final void paintRect(Graphics g, int x, int y, int width, int height) {
   }

   public final void paint(Graphics g, int x, int y) {
      if (this.id - 1 < Assets.instance.frames.length) {
         Image image = Assets.instance.frames[this.id - 1];
         // The sheet holds three stacked frames, and only the top one is drawn, vertically
         // centered on y with a top-left anchor.
         int frameHeight = image.getHeight() / 3;
         // Id 9 sits 20 pixels left of x and 2 pixels lower, while other ids are centered on x.
         if (this.id == 9) {
            g.drawRegion(image, 0, 0, image.getWidth(), frameHeight, 0, x - 20, y - frameHeight / 2 + 2, 20);
         } else {
            int halfWidth = image.getWidth() / 2;
            g.drawRegion(image, 0, 0, image.getWidth(), frameHeight, 0, x - halfWidth, y - frameHeight / 2, 20);
         }
      }

   }
}
