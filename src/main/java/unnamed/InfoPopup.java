/*
 * Popup showing a title, gold and xu amounts, and a description split on "|". buildLines turns
 * these into text lines and computes width and height; it must run before paintPopup, which reads
 * lines. paintPopup keeps the box on screen and draws its background with alpha from a shared
 * one-row pixel buffer. That buffer is filled in the static initializer and released by clears.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import main.GameCanvas;

public class InfoPopup extends PopupBase {

  // =============================================
  // Fields
  // =============================================
  public int priority = 1;
  public byte rank;
  public short cost;

  public int x;
  public int y;
  protected int[] amounts = new int[3]; // currency amounts: 0=gold, 1=xu
  protected Vector lines; // content lines for popup rendering
  public int width;
  public int height;
  public String text;
  /**
   * One screen-wide row of pixels, reused for every row of every popup's background.
   */
  private static int[] backgroundPixels;

  static { Static.regClass(36); cinitclone(); }

  public void paintIcon(Graphics graphics, int iconX, int iconY) {
    // Icon index -99 draws the fence image; any other value draws sprite iconIndex - 1, offset
    // 10px up and left.
    if (this.iconIndex == -99) {
      graphics.drawImage(GraphicsAssets.instance.fenceImage, iconX - 6, iconY - 6, 20);
      return;
    }
    GraphicsAssets.instance.drawSprite8(graphics, this.iconIndex - 1, iconX - 10, iconY - 10, 0);
  }

  public void paintExtra(Graphics graphics, int slotX, int slotY, int cellWidth, int cellHeight) {}

  public void paintPopup(Graphics graphics, int posX, int posY) {
    int overflowY = posY + this.height;
    // Overflow is measured against a 20px bottom margin: for example, screenHeight 320, height 90
    // and posY 260 give 350 - 300 = 50 overflow.
    overflowY -= GameCanvas.screenHeight - 20;
    if (overflowY > 0) {
      // The popup normally moves above the anchor by its height plus the shop cell size (260 - 90
      // - 30 = 140 with cell 30); when that would go above the top and the overflow is no larger,
      // it is only nudged up 11px.
      int clampedY = posY - this.height - ShopScreen.getInstance().cellSize;
      if (clampedY < 0 && Math.abs(overflowY) <= Math.abs(clampedY)) {
        posY -= 11;
      } else {
        posY = clampedY;
      }
    }
    if (posX + this.width > GameCanvas.screenWidth) {
      // Shifts left so the right edge meets the screen edge.
      posX = posX - (posX + this.width - GameCanvas.screenWidth);
    }
    if (posY < 0) {
      posY = 0;
    }
    try {
      int rowIndex = 0;
      while (rowIndex < this.height) {
        // Each row is drawn from the same one-row buffer, with width capped at the screen width
        // because the buffer has only that many entries; any exception, such as after clears,
        // skips the background.
        graphics.drawRGB(backgroundPixels, 0, GameCanvas.screenWidth, posX, posY + rowIndex,
                         this.width > GameCanvas.screenWidth ? GameCanvas.screenWidth : this.width, 1, true);
        ++rowIndex;
      }
    } catch (Exception exception) {}
    graphics.setColor(682425);
    graphics.drawRect(posX, posY, this.width, this.height);
    posY += 5;
    Font2.drawTextWithBorder(graphics, (String)this.lines.elementAt(0),
                             posX + this.width / 2 - Font2.font.stringWidth(this.title) / 2, posY,
                             ChatPanel.textColors[0], ChatPanel.textShadowColors[0], 4);
    int lineCount = this.lines.size();
    byte lineIdx = 1;
    while (lineIdx < lineCount) {
      Font2.drawTextWithBorder(graphics, (String)this.lines.elementAt(lineIdx), posX + 10, posY += 15,
                               ChatPanel.textColors[1], ChatPanel.textShadowColors[1], 4);
      ++lineIdx;
    }
  }

  /**
   * Height starts at 18 for the title and grows by 18 for each further line.
   */
  public void buildLines() {
    if (this.lines != null) {
      this.lines.removeAllElements();
      this.lines = null;
    }
    this.height = 18;
    this.lines = new Vector();
    this.lines.addElement(this.title);
    String lineText = "";
    if ((this.amounts[0] > 0)) {
      this.height += 18;
      lineText = lineText + "Gold " + this.amounts[0];
      this.lines.addElement(lineText);
    }
    if ((this.amounts[1] > 0)) {
      this.height += 18;
      // lineText accumulates, so gold 100 and xu 5 produce the lines "Gold 100" and "Gold 100 Xu
      // 5".
      lineText = lineText + " Xu " + this.amounts[1];
      this.lines.addElement(lineText);
    }
    if ((this.text != null && (!this.text.equals("")))) {
      String[] descParts;
      int partCount = (descParts = GameUtils.split(this.text, "|")).length;
      byte partIdx = 0;
      while (partIdx < partCount) {
        this.lines.addElement(descParts[partIdx]);
        this.height += 18;
        ++partIdx;
      }
    }
    // Width is the widest line plus 20px of padding.
    int maxWidth = -999;
    int lineCount = this.lines.size();
    byte measureIdx = 0;
    while (measureIdx < lineCount) {
      String measureText;
      int measuredWidth;
      if ((measuredWidth = Font2.font.stringWidth(measureText = (String)this.lines.elementAt(measureIdx))) > maxWidth) {
        maxWidth = measuredWidth;
      }
      ++measureIdx;
    }
    this.width = maxWidth + 20;
  }

  /**
   * The index must be 0 to 2, the size of amounts.
   */
  public void setAmount(int index, int value) {
    this.amounts[index] = value;
  }

  public final int getAmount(int index) {
    return this.amounts[index];
  }

  public static void cinitclone() {
    backgroundPixels = new int[GameCanvas.screenWidth];
    int pixelIdx = 0;
    while (pixelIdx < GameCanvas.screenWidth) {
      backgroundPixels[pixelIdx] = 2130866661;
      ++pixelIdx;
    }
  }

  public static void clears() {
    backgroundPixels = null;
  }
}
