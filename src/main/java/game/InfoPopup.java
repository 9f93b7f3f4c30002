/*
 * Represents an item that paints as a small icon in a cell and, when selected, as a box listing
 * its label, its reward amounts and its extra text. buildLines must run after label, rewards and
 * extraText are set, because paintSelected reads the lines, boxWidth and boxHeight that it
 * computes. The box background is one shared row of pixels, bgPixels, built by cinitclone in the
 * static initializer and released by clears().
 */
package game;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import farm.main.GameCanvas;

public class InfoPopup extends DrawableItem {
	public int displayOrder = 1;
	public byte type;
	public short subType;
	public int timeLeft;
	public int cooldown;
	protected int[] rewards = new int[3];
	protected Vector lines;
	public int boxWidth;
	public int boxHeight;
	public String extraText;
	/**
	 * One screen-wide row of a single colour, drawn once per pixel row of the box by
	 * paintSelected.
	 */
	private static int[] bgPixels;

	static {
		Static.regClass(36);
		cinitclone();
	}

	public void paint(Graphics g, int px, int py) {
		// The id -99 draws imageL at a 6 px offset; any other id draws slot id - 1, 10 px up and
		// left.
		if(id == -99){
			g.drawImage(Assets.instance.imageL, px-6, py-6, 20);
		}
		else
			Assets.instance.paintSlotH(g, id - 1, px - 10, py - 10, 0);

	}

	public void paintRect(Graphics g, int px, int py, int w, int h) {
	}

	public void paintSelected(Graphics g, int px, int py) {
		int overflow;
		// move the box so it stays on screen
		if ((overflow = py + boxHeight - (GameCanvas.screenHeight - 20)) > 0) {
			// When the box would run past 20 px above the bottom edge, it is moved above the cell.
			// Example: screen height 320, box 54 high, py 280, cell 30 gives overflow 34 and above
			// 196, so py becomes 196.
			int above;
			if ((above = py - boxHeight - ShopPanel.getInstance().cellSize) < 0 && Math.abs(overflow) <= Math.abs(above))
				py -= 11;
			else
				py = above;
		}

		if (px + boxWidth > GameCanvas.screenWidth)
			px -= px + boxWidth - GameCanvas.screenWidth;

		if (py < 0)
			py = 0;

		try {
		  // drawRGB reads every row from the start of bgPixels and is clamped to the screen width.
		  // Any exception is ignored, for example once clears() has nulled the array, so only the
		  // border and text are drawn.
		  for (int i = 0; i < boxHeight; i++) g.drawRGB(bgPixels, 0, GameCanvas.screenWidth, px, py + i, boxWidth > GameCanvas.screenWidth ? GameCanvas.screenWidth : boxWidth, 1, true);
		} catch (Exception e) { }
		g.setColor(682425);
		g.drawRect(px, py, boxWidth, boxHeight);
		py += 5;
		// The first line is the label, centred; the later lines start 10 px in, 15 px apart.
		Font2.drawString(g, (String) lines.elementAt(0), px + boxWidth / 2 - Font2.arialFontRenderer.stringWidth(label) / 2, py, Drawer.textColors[0], Drawer.shadowColors[0],
				4);
		for (int i = 1, len = lines.size(); i < len; ++i) {
			py += 15;
			Font2.drawString(g, (String) lines.elementAt(i), px + 10, py, Drawer.textColors[1], Drawer.shadowColors[1], 4);
		}
	}

	public void buildLines() {
		if (lines != null) {
			lines.removeAllElements();
			lines = null;
		}
		// 18 px for the label line, plus 18 for each line added below.
		boxHeight = 18;
		lines = new Vector();
		lines.addElement(label);
		
		int maxLen = -999, len;
 		String s = "";
		if(rewards[0] > 0) {
			boxHeight += 18;
			s += "Gold " + rewards[0];
			lines.addElement(s);
		}
		if(rewards[1] > 0) {
			boxHeight += 18;
			// s still holds the gold text, so with gold 5 and Xu 3 the lines are "Gold 5" and then
			// "Gold 5 Xu 3".
			s = s + " Xu " + rewards[1];
			lines.addElement(s);
		}
		if(this.extraText != null && !this.extraText.equals("")) {
			String[] texts = GameUtil.splitString(this.extraText, "|");
			for(int i = 0; i < texts.length; ++i) {
				lines.addElement(texts[i]);
				boxHeight += 18;
			}
		}
		
		for (int i = 0, len2 = lines.size(); i < len2; ++i) {
			String s2 = (String) lines.elementAt(i);
			if ((len = Font2.arialFontRenderer.stringWidth(s2)) > maxLen)
				maxLen = len;
		}
		// lines always holds the label, so maxLen is a real width; 10 px padding goes on each
		// side.
		boxWidth = maxLen + 20;
	}

	public void setAmount(int what, int amount) {
		this.rewards[what] = amount;
	}

	public final int getAmount(int what) {
		return this.rewards[what];
	}

	public static void cinitclone() {
		bgPixels = new int[GameCanvas.screenWidth];
		for (int i = 0; i < GameCanvas.screenWidth; ++i)
			bgPixels[i] = 2130866661;
	}

	public static void clears() {
		bgPixels = null;
	}
}
