/*
 * Draws shared UI pieces: framed boxes, rounded buttons and tabs, the top and soft-key bars,
 * toggles, tags and slots. All of them use static palettes that are built when the class loads.
 * The singleton instance also holds the state of a tabbed dialog. init sizes the box and centers
 * it on GameCanvas.centerX/centerY, setText picks the selected tab and slides the visible window
 * of tabs, and paint or paintDialog render it. paintDialog reads the selected tab's prefix from
 * ChatScreen2 and moves a bounce scroll on each call, so its animation state carries over between
 * frames. clears drops the palettes and the instance, and cinitclone rebuilds the palettes.
 */
package game;

import farm.main.GameCanvas;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class Drawer
{
    /**
     * Created lazily by getInstance, and set back to null by clears, so the next getInstance after
     * clears returns a fresh object.
     */
    private static Drawer instance;
    /**
     * One screen-width row of identical ARGB pixels that drawFrame blits once per row of the box;
     * its length is fixed when cinitclone runs.
     */
    private static int[] shadowRow;
    /**
     * The palette arrays are filled by cinitclone and nulled by clears, so any drawing method that
     * indexes them throws until cinitclone has run again.
     */
    public static int[] panelColors;
    public static int[] borderColors;
    public static int[] textColors;
    public static int[] shadowColors;
    public static int[] frameColors;
    public static int headerColor;
    public static int[] barColors;
    public static int[] tabColors;
    public static int[] accentColors;
    /**
     * Number of tabs; paintDialog draws at most linesPerPage of them, starting at firstLine.
     */
    private int lineCount;
    /**
     * Width of one tab: the widest label seen so far plus 10, never less than 40; it only grows in
     * setText.
     */
    private int textWidth;
    private int boxX;
    private int boxY;
    private int boxWidth;
    private int boxHeight;
    /**
     * How many tab steps of 10 pixels fit beside one tab inside the box, used as the size of the
     * visible tab window.
     */
    private int linesPerPage;
    /**
     * Index of the leftmost visible tab; setText moves it so that selectedLine stays inside the
     * window.
     */
    private int firstLine;
    public int selectedLine;
    private String text;
    /**
     * Per-frame step of the prefix scroll: -1 moves left, 1 moves right, 0 means the text fits and
     * does not move.
     */
    private int scrollDir;
    /**
     * Current horizontal shift of the prefix text, kept between 0 and the negative overflow while
     * the text bounces.
     */
    private int scrollOffset;
    
    public Drawer() {
        this.firstLine = 0;
        this.text = "";
        this.scrollDir = -1;
        this.scrollOffset = 0;
    }
    
    public static Drawer getInstance() {
        if (Drawer.instance == null) {
            Drawer.instance = new Drawer();
        }
        return Drawer.instance;
    }
    
    public static void drawPanel(final Graphics g, final int x, final int y, final int width, final int height) {
        final Image img = Assets.instance.imageO;
        // Uses the same image twice, the second time with transform 3 (Sprite.TRANS_ROT180), and
        // places both copies top-left anchored (20) on either side of the span.
        g.drawRegion(img, 0, 0, img.getWidth(), img.getHeight(), 0, x - height - 5, y, 20);
        g.drawRegion(img, 0, 0, img.getWidth(), img.getHeight(), 3, x + width + height, y, 20);
    }
    
    public static void drawHeaderBar(final Graphics g, final int x, final int y, final int width, final int height) {
        g.setColor(Drawer.headerColor);
        // The band is always 36 pixels tall and uses only headerColor.
        g.fillRect(x, y, width, 36);
    }
    
    public void init(final String text, final String s, final int width, final int height, final int lines) {
        this.text = text;
        this.boxWidth = width;
        this.boxHeight = height;
        this.lineCount = lines;
        // Tab width is the label width plus 10 pixels of padding, e.g. a 50-pixel label gives 60.
        this.textWidth = Font2.arialBoldFont.stringWidth(text) + 10;
        if (this.textWidth < 40) {
            this.textWidth = 40;
        }
        // Centers the box on the canvas center, e.g. box width 200 with centerX 120 puts boxX at
        // 20.
        this.boxX = GameCanvas.centerX - this.boxWidth / 2;
        this.boxY = GameCanvas.centerY - this.boxHeight / 2;
        this.selectedLine = 0;
        // Integer division by the 10-pixel tab step, e.g. (200 - 60) / 10 = 14 visible tabs; a
        // label wider than the box gives zero or less.
        this.linesPerPage = (this.boxWidth - this.textWidth) / 10;
        this.firstLine = 0;
    }
    
    public void setText(final String s, final int n) {
        this.text = s;
        // Widens tabs only when the new label needs more room, so switching to a shorter label
        // keeps the earlier width and window size.
        final int stringWidth = Font2.arialBoldFont.stringWidth(this.text);
        int textWidth;
        if ((textWidth = stringWidth + 10) > this.textWidth) {
            this.textWidth = textWidth;
            this.linesPerPage = (this.boxWidth - this.textWidth) / 10;
        }
        this.selectedLine = n;
        // Slides the window so the selected tab is the last visible one, e.g. tab 16 with 14 per
        // page gives firstLine 3; the linesPerPage > 0 guard keeps a non-positive window from
        // moving it.
        if (this.selectedLine >= this.linesPerPage && this.linesPerPage > 0) {
            this.firstLine = this.selectedLine - (this.linesPerPage - 1);
        }
        // Moving back to a tab left of the window makes it the first visible tab.
        if (this.selectedLine < this.firstLine) {
            this.firstLine = this.selectedLine;
        }
    }
    
    public void setLines(final int lineCount) {
        this.lineCount = lineCount;
    }
    
    public void paint(final Graphics g) {
        // Resets any translation and clip left by earlier drawing so the box is placed in screen
        // coordinates.
        g.translate(-g.getTranslateX(), -g.getTranslateY());
        g.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
        // The title tab is the label width plus 20, but at least 100 pixels wide, centered over
        // the box.
        int n = Font2.arialBoldFont.stringWidth(this.text) + 20;
        if (n < 100) {
            n = 100;
        }
        drawButton(g, this.boxX + this.boxWidth / 2 - n / 2, this.boxY, n, 17, Drawer.panelColors[3], Drawer.borderColors[1], 0);
        Font2.drawStringColor(g, this.text, this.boxX + this.boxWidth / 2, this.boxY + 2, 3801118, 1);
        // The numbered column appears only when there are at least two entries.
        if (this.lineCount > 1) {
            final int n2 = 20 * this.lineCount;
            final int boxY = this.boxY;
            // Centers the column vertically in the box, e.g. 3 entries in a 120-tall box start 60
            // - 30 = 30 pixels down.
            final int n3 = this.boxHeight / 2 - n2 / 2;
            for (int i = 0; i < this.lineCount; ++i) {
                // Each row is 20 tall plus a 1-pixel gap, and the first row is shifted 1 down, so
                // with offset 30 the rows start at boxY+31, +52 and +73.
                final int n4 = boxY + n3 + 20 * i + i + 1;
                if (i == this.selectedLine) {
                    drawButton(g, this.boxX - 30, n4, 50, 20, Drawer.panelColors[3], Drawer.borderColors[0], 2);
                }
                else {
                    drawButton(g, this.boxX - 30, n4, 50, 20, Drawer.panelColors[1], Drawer.borderColors[0], 2);
                }
                // The label is the row's index as text, drawn in a fixed yellow-looking color
                // integer.
                Font2.drawString(g, new StringBuffer().append("").append(i).toString(), this.boxX - 15, n4 + 2, 16776960, 0, 1);
            }
        }
        // Drawn last and 15 pixels down, so the frame overlaps the lower part of the title tab and
        // the column of buttons.
        drawFilledFrame(g, this.boxX, this.boxY + 15, this.boxWidth, this.boxHeight - 12);
    }
    
    public static void drawFrame(final Graphics g, final int n, final int n2, final int n3, final int n4) {
        try {
            g.setColor(13757421);
            for (int i = 0; i < n4; ++i) {
                // The width is capped at the screen width because shadowRow only holds screenWidth
                // entries; the scan length does not matter since each call draws a single row.
                g.drawRGB(Drawer.shadowRow, 0, n3, n, n2 + i, (n3 > GameCanvas.screenWidth) ? GameCanvas.screenWidth : n3, 1, true);
            }
        }
        catch (Exception ex) {}
        g.setColor(3704768);
        // Three nested outlines: a colored one 2 pixels outside the box, then white ones 1 pixel
        // outside and on the edge.
        g.drawRect(n - 2, n2 - 2, n3 + 4, n4 + 4);
        g.setColor(16777215);
        g.drawRect(n - 1, n2 - 1, n3 + 2, n4 + 2);
        g.drawRect(n, n2, n3, n4);
    }
    
    /**
     * Same outline as drawFrame, but the inside is filled with one solid color instead of blitting
     * the alpha row.
     */
    public static void drawFilledFrame(final Graphics g, final int n, final int n2, final int n3, final int n4) {
        try {
            g.setColor(13757421);
            g.fillRect(n, n2, n3, n4);
        }
        catch (Exception ex) {}
        g.setColor(3704768);
        g.drawRect(n - 2, n2 - 2, n3 + 4, n4 + 4);
        g.setColor(16777215);
        g.drawRect(n - 1, n2 - 1, n3 + 2, n4 + 2);
        g.drawRect(n, n2, n3, n4);
    }
    
    public final void paintDialog(final Graphics g) {
        g.translate(-g.getTranslateX(), -g.getTranslateY());
        g.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
        drawFilledFrame(g, this.boxX, this.boxY, this.boxWidth, this.boxHeight);
        // Tabs left of the selected one are drawn from left to right, 10 pixels apart, so each
        // later tab overlaps the earlier one.
        for (int i = this.firstLine; i < this.selectedLine; ++i) {
            final int n = i - this.firstLine;
            g.setClip(this.boxX + 3 + n * 10, this.boxY + 3, this.textWidth, 18);
            g.setColor(Drawer.panelColors[2]);
            g.fillRoundRect(this.boxX + 3 + n * 10, this.boxY + 3, this.textWidth, 18, 12, 12);
            g.setColor(Drawer.panelColors[3]);
            g.drawRoundRect(this.boxX + 3 + n * 10, this.boxY + 3, this.textWidth, 18, 12, 12);
        }
        int linesPerPage;
        // The last visible tab is the smaller of lineCount and firstLine + linesPerPage, e.g. 20
        // tabs with firstLine 3 and 14 per page stop at index 16.
        if ((linesPerPage = this.lineCount) >= this.linesPerPage) {
            linesPerPage = this.firstLine + this.linesPerPage;
        }
        int j = linesPerPage - 1;
        // Tabs from the right end back down to the selected one are drawn in reverse order, so the
        // selected tab is painted last and sits on top of both neighbours.
        while (j >= this.selectedLine) {
            final int n = j - this.firstLine;
            g.setClip(this.boxX + 3 + n * 10, this.boxY + 3, this.textWidth, 18);
            g.setColor(Drawer.panelColors[2]);
            // These tabs are filled 21 tall but clipped to 18, so their lower rounded corners are
            // cut off where the inner frame starts.
            g.fillRoundRect(this.boxX + 3 + n * 10, this.boxY + 3, this.textWidth, 21, 12, 12);
            g.setColor(Drawer.panelColors[3]);
            g.drawRoundRect(this.boxX + 3 + n * 10, this.boxY + 3, this.textWidth, 21, 12, 12);
            --j;
        }
        g.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
        // The inner frame starts at boxY+18 and covers the lower edges of all tabs, joining them
        // to the body of the dialog.
        drawFilledFrame(g, this.boxX + 3, this.boxY + 18, this.boxWidth - 6, this.boxHeight - 21);
        // The label is centered on the selected tab, whose x is boxX+3 plus 10 pixels for each tab
        // it sits from firstLine.
        Font2.drawString(g, this.text, this.boxX + 3 + this.textWidth / 2 + (this.selectedLine - this.firstLine) * 10, this.boxY + 3 + 10 - 7, Drawer.textColors[1], Drawer.shadowColors[1], 1);
        // Limits the prefix text to the inner area below the tabs, so its scrolled part does not
        // spill over the frame.
        g.setClip(this.boxX + 3, this.boxY + 17, GameCanvas.screenWidth - 2 * (this.boxX + 3), GameCanvas.screenHeight - 2 * this.boxY);
        if (ChatScreen2.getInstance().getTab(this.selectedLine) != null && ChatScreen2.getInstance().getTab(this.selectedLine).prefix != null) {
            final int stringWidth = Font2.arialFont.stringWidth(ChatScreen2.getInstance().getTab(this.selectedLine).prefix);
            // a message wider than the box bounces back and forth
            if (this.boxWidth - 6 < stringWidth) {
                // n2 is how far the text may move left, e.g. a 250-pixel string in a 200-wide box
                // gives 250 - 200 + 20 = 70.
                final int n2 = stringWidth - this.boxWidth + 20;
                // A direction of 0 left over from a text that fit is turned into -1, so a new
                // overflowing text starts moving left.
                if (this.scrollDir == 0) {
                    this.scrollDir = -1;
                }
                this.scrollOffset += this.scrollDir;
                // Reverses at both ends: with n2 = 70 the offset runs from 0 to -70 one pixel per
                // frame, then back to 0.
                if (this.scrollOffset <= -n2) {
                    this.scrollDir = 1;
                } else if (this.scrollOffset >= 0) {
                    this.scrollDir = -1;
                }
            }
            else {
                // A text that fits stops the animation and snaps back to the left edge.
                final int n3 = 0;
                this.scrollDir = n3;
                this.scrollOffset = n3;
            }
            Font2.drawStringNormal(g, ChatScreen2.getInstance().getTab(this.selectedLine).prefix, this.boxX + 7 + this.scrollOffset, this.boxY + 21, Drawer.tabColors[3], 4);
        }
        g.setColor(Drawer.panelColors[0]);
        // Draws dashed separators of 3-pixel dashes every 6 pixels, one under the tabs and one
        // above the bottom hint line.
        for (int k = 0; k < this.boxWidth - 6; k += 6) {
            g.drawLine(this.boxX + 3 + k, this.boxY + 36, this.boxX + 6 + k, this.boxY + 36);
            g.drawLine(this.boxX + 3 + k, GameCanvas.screenHeight - GameCanvas.bottomMargin - 46, this.boxX + 6 + k, GameCanvas.screenHeight - GameCanvas.bottomMargin - 46);
        }
        final String s = "Click phím * để kết thúc chat nhanh.";
        final int stringWidth2 = Font2.arialFont.stringWidth(s);
        // The hint text is centered inside the inner frame, whose width is boxWidth - 6.
        Font2.drawStringNormal(g, s, this.boxX + 3 + (this.boxWidth - 6 - stringWidth2) / 2, GameCanvas.screenHeight - GameCanvas.bottomMargin - 36 - 6, Drawer.tabColors[3], 4);
    }
    
    /**
     * The last argument picks the style: 0 and 2 draw rounded shapes and restore a full-screen
     * clip afterwards, and 1 draws nothing.
     */
    public static void drawButton(final Graphics g, final int n, final int n2, final int n3, final int n4, final int n5, final int n6, final int n7) {
        switch (n7) {
            case 0: {
                // The clip is exactly n4 tall, and the square rect drawn from n2+4 reaches below
                // it, so only the top corners stay rounded and the bottom edge is hidden.
                g.setClip(n, n2, n3 + 2, n4);
                g.setColor(n5);
                g.fillRoundRect(n, n2, n3, n4, 10, 10);
                g.setColor(n6);
                g.drawRoundRect(n, n2, n3, n4, 10, 10);
                g.setColor(n6);
                g.drawRect(n, n2 + 4, n3, n4);
                g.setColor(n5);
                g.fillRect(n + 1, n2 + 4, n3 - 1, n4);
                g.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
                return;
            }
            case 1: {
                return;
            }
            case 2: {
                // The square rect is shifted 4 pixels right past the clip width, so only the left
                // corners stay rounded and the right edge is hidden.
                g.setClip(n, n2, n3, n4 + 1);
                g.setColor(n5);
                g.fillRoundRect(n, n2, n3, n4, 10, 10);
                g.setColor(n6);
                g.drawRoundRect(n, n2, n3, n4, 10, 10);
                g.setColor(n6);
                g.drawRect(n + 4, n2, n3, n4);
                g.setColor(n5);
                g.fillRect(n + 4, n2 + 1, n3, n4 - 1);
                g.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
                break;
            }
        }
    }
    
    public static void drawSquare(final Graphics g, final int n, final int n2, final int n3) {
        g.setColor(4032454);
        g.fillRect(n, n2, n3, n3);
        g.setColor(Drawer.borderColors[1]);
        g.drawRect(n, n2, n3, n3);
    }
    
    static void drawTopBar(final Graphics g) {
        g.setColor(Drawer.frameColors[0]);
        // The top bar is as tall as the bottom margin, with separator lines in its last two rows.
        g.fillRect(0, 0, GameCanvas.screenWidth, GameCanvas.bottomMargin);
        g.setColor(Drawer.frameColors[1]);
        g.drawRect(0, GameCanvas.bottomMargin, GameCanvas.screenWidth - 2, 1);
        g.setColor(Drawer.frameColors[1]);
        g.drawLine(0, GameCanvas.bottomMargin - 1, GameCanvas.screenWidth, GameCanvas.bottomMargin - 1);
        g.setColor(Drawer.frameColors[2]);
        g.drawLine(0, GameCanvas.bottomMargin, GameCanvas.screenWidth, GameCanvas.bottomMargin);
    }
    
    public static void drawSoftKeys(final Graphics g, final MenuItem leftSoftKey, final MenuItem rightSoftKey, final MenuItem middleSoftKey) {
        g.setColor(Drawer.frameColors[0]);
        // n2 is the top of the soft-key bar, which takes the bottom margin at the foot of the
        // screen.
        final int n2 = GameCanvas.screenHeight - GameCanvas.bottomMargin;
        g.fillRect(0, n2, GameCanvas.screenWidth, GameCanvas.bottomMargin);
        g.setColor(Drawer.frameColors[1]);
        g.drawLine(0, n2 + 1, GameCanvas.screenWidth, n2 + 1);
        g.setColor(Drawer.frameColors[2]);
        g.drawLine(0, n2, GameCanvas.screenWidth, n2);
        // Text sits half a bold line height minus 2 below the top of the bar.
        final int softKeyY = n2 + ((Font2.arialBoldFont.getLineHeight() >> 1) - 2);
        if (leftSoftKey != null) {
            // Slots are placed by position, not by their parameter names: the first key at the
            // left edge, the second at the center and the third at the right edge.
            Font2.drawStringColor(g, leftSoftKey.text, 5, softKeyY, Drawer.barColors[0], 4);
        }
        if (rightSoftKey != null) {
            Font2.drawStringColor(g, rightSoftKey.text, GameCanvas.centerX, softKeyY, Drawer.barColors[0], 1);
        }
        if (middleSoftKey != null) {
            Font2.drawStringColor(g, middleSoftKey.text, GameCanvas.screenWidth - 5, softKeyY, Drawer.barColors[0], 8);
        }
    }
    
    public static void drawLogo(final Graphics g, final int n, final int n2) {
        g.drawImage(Assets.instance.imageI, n, n2, 3);
    }
    
    public static void drawToggle(final Graphics g, final boolean b, final int n, final int n2, final int n3, final int n4) {
        // Both states fill the box inset by 1 pixel; the on state uses fixed colors and the off
        // state uses the palette.
        if (b) {
            g.setColor(93317);
            g.fillRect(n + 1, n2 + 1, n3 - 1, n4 - 1);
            g.setColor(15855877);
            g.drawRect(n + 1, n2 + 1, n3 - 2, n4 - 2);
        }
        else {
            g.setColor(Drawer.panelColors[0]);
            g.fillRect(n + 1, n2 + 1, n3 - 1, n4 - 1);
            g.setColor(Drawer.borderColors[1]);
            g.drawRect(n + 1, n2 + 1, n3 - 2, n4 - 2);
        }
    }
    
    public static void drawTag(final Graphics g, final int n, final int n2, final String s) {
        // The tag is 20 pixels wide unless the text is wider than 15, in which case it is text
        // width + 5, e.g. a 30-pixel text gives 35.
        int n3 = 20;
        if (Font2.arialBoldFont.stringWidth(s) > 15) {
            n3 = Font2.arialBoldFont.stringWidth(s) + 5;
        }
        g.setColor(3968448);
        g.drawRect(n, n2, n3, 17);
        g.setColor(10216959);
        g.fillRect(n + 1, n2 + 1, n3 - 1, 16);
        Font2.drawStringColor(g, s, n + 3, n2 + 3, 0, 20);
    }
    
    public static void drawSlot(final Graphics g, final int n, final int n2, final int n3, final int n4, final int n5, final int n6, final int n7) {
        g.setColor(7519981);
        // A fixed 80-pixel-wide box with a 1-pixel border and a white inner area 78 wide and n4 -
        // 2 tall.
        g.fillRect(n, n2, 80, n4);
        g.setColor(16777215);
        g.fillRect(n + 1, n2 + 1, 78, n4 - 2);
    }
    
    public static void cinitclone() {
        // The row length comes from GameCanvas.screenWidth at the moment this runs, and drawFrame
        // relies on that length.
        Drawer.shadowRow = new int[GameCanvas.screenWidth];
        for (int i = 0; i < GameCanvas.screenWidth; ++i) {
            Drawer.shadowRow[i] = -1344802833;
        }
        Drawer.panelColors = new int[] { 4178921, 955091, 16485684, 4572389, 16701696, 7042560 };
        Drawer.borderColors = new int[] { 4239833, 682425 };
        Drawer.textColors = new int[] { 16711680, 540546 };
        Drawer.shadowColors = new int[] { 16777215, 16777215 };
        Drawer.frameColors = new int[] { 15641089, 13288816, 1980305 };
        Drawer.headerColor = 16644343;
        Drawer.barColors = new int[] { 3947331, 151180, 2377808 };
        Drawer.tabColors = new int[] { 16777215, 15855877, 14830356, 10627840 };
        Drawer.accentColors = new int[] { 671621 };
    }
    
    public static void clears() {
        Drawer.shadowRow = null;
        // Also drops the singleton, so dialog state such as the scroll offset and tab window
        // starts fresh after the next getInstance.
        Drawer.instance = null;
        Drawer.panelColors = null;
        Drawer.borderColors = null;
        Drawer.textColors = null;
        Drawer.shadowColors = null;
        Drawer.frameColors = null;
        Drawer.headerColor = 0;
        Drawer.barColors = null;
        Drawer.tabColors = null;
        Drawer.accentColors = null;
    }
    
    static {
        // Runs when the class loads: it registers the class with Static under id 6, then builds
        // the palettes.
        Static.regClass(6);
        cinitclone();
    }
}
