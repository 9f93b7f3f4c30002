/*
 * An inventory card drawn at index id - 1 of the paintSlotH sheet. It also draws its label wrapped
 * to a width, and a 120 by 50 tooltip for the selected state. The tooltip backdrop is one
 * screen-wide row of a single color, built by cinitclone when the class loads and drawn 50 times,
 * one per pixel row. After clears, drawing the backdrop throws inside the try, so only the frame,
 * label and count appear.
 */
package game;

import farm.main.GameCanvas;

import javax.microedition.lcdui.Graphics;

public class InfoCard extends DrawableItem {
   protected int offset = 0;
   protected boolean visible = false;
   public boolean selected;
   public int posX;
   public int posY;
   public int count;
   public byte kind;
   public int level;
   /**
    * One row of backdrop pixels, as long as the screen is wide; drawRGB is called with alpha
    * processing on.
    */
   private static int[] background;

   public void setVisible(boolean visible) {
      this.visible = visible;
   }

   public void drawMarker(Graphics graphics, int x, int y) {
      Assets.instance.paintSlotH(graphics, this.id - 1, x - 10, y - 10, 0);
   }

   public void paint(Graphics graphics, int x, int y) {
      Assets.instance.paintSlotH(graphics, this.id - 1, x - 10, y - 10, 0);
   }

   /**
    * Labels that wrap to two or more lines start 7 pixels higher and step 15 pixels per line; a
    * single line is drawn at y + 18. For example, y = 0 with three lines draws at 11, 26 and 41.
    */
   public void paintRect(Graphics graphics, int x, int y, int width, int height) {
      String[] lines = Font2.arialBoldFont.wrapText(this.label, width - 4);
      y += 18;
      if(lines.length >= 2) {
         y -= 7;

         for(String line : lines) {
            Font2.drawStringColor(graphics, line, x + 2, y, 3801118, 6);
            y += 15;
         }

      } else {
         Font2.drawStringColor(graphics, this.label, x + 2, y, 3801118, 6);
      }
   }

   public void paintSelected(Graphics graphics, int x, int y) {
      boolean shifted = false;
      // keep the 120x50 tooltip inside the screen
      if(y + 50 > GameCanvas.screenHeight - 20) {
         // For example, with screenHeight 320 and y 280, 330 exceeds 300, so y becomes 250 and the
         // box moves 32 pixels right.
         y -= y + 50 - (GameCanvas.screenHeight - 20);
         x += 32;
         shifted = true;
      }

      if(x + 120 > GameCanvas.screenWidth) {
         // The right edge is clamped to the screen, and the earlier 32-pixel shift is undone only
         // when this clamp happens.
         x -= x + 120 - GameCanvas.screenWidth;
         if(shifted) {
            x -= 32;
         }
      }

      try {
         for(int line = 0; line < 50; ++line) {
            // The width is capped at the screen width, which is also the length of the background
            // row.
            graphics.drawRGB(background, 0, GameCanvas.screenWidth, x, y + line, 120 > GameCanvas.screenWidth?GameCanvas.screenWidth:120, 1, true);
         }
      } catch (Exception e) {
         ;
      }

      graphics.drawRect(x, y, 120, 50);
      y += 5;
      // The label is centered on the box's midpoint, 60 pixels in.
      Font2.drawString(graphics, this.label, x + 60 - Font2.arialFontRenderer.stringWidth(this.label) / 2, y, Drawer.textColors[0], Drawer.shadowColors[0], 4);
      y += 15;
      ShopPanel.getInstance();
      Font2.drawString(graphics, "Số lượng " + this.count, x + 5, y, Drawer.textColors[1], Drawer.shadowColors[1], 4);
   }

   static {
      Static.regClass(21);
      // Builds the backdrop row as soon as the class loads, so it exists before the first tooltip
      // is drawn.
      cinitclone();
   }

   public static void cinitclone() {
      background = new int[GameCanvas.screenWidth];

      for(int index = 0; index < GameCanvas.screenWidth; ++index) {
         background[index] = 2130866661;
      }

   }

   public static void clears() {
      background = null;
   }
}
