/*
 * Shared chat-UI drawing helpers, plus a singleton tabbed box. The color tables and the one-row
 * pixel buffer are static. cinitclone fills them when the class loads and clears sets them back to
 * null. The static helpers use them to draw panels, tabs, the top bar, the soft-key bar, labels
 * and selection boxes. The instance holds a box centered on screen, laid out by init. setText
 * later changes the label and the selected tab and scrolls the tab strip. paint draws the box with
 * side tabs, while paintList draws a strip of overlapping tabs. paintList also marquee-scrolls the
 * text of the selected ChatScreen2 tab, keeping the scroll state in fields between frames.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import main.GameCanvas;

public final class ChatPanel {
    /**
     * A single screen-width row of ARGB values, all set to the same value. drawPixelBox repeats
     * this row for every line of the box.
     */
    private static int[] rowPixels;
    /**
     * Created lazily by getInstance and set to null by clears.
     */
    private static ChatPanel instance;
    public static int[] themeColors;
    public static int[] borderColors;
    public static int[] textColors;
    public static int[] textShadowColors;
    public static int[] panelColors;
    public static int backgroundColor;
    public static int[] buttonColors;
    public static int[] chatColors;
    public static int[] extraColors;
    /**
     * The box is centered on the screen by init. boxX and boxY are its top-left corner.
     */
    private int boxHeight;
    private int boxX;
    private int boxY;
    private int itemCount;
    public int selectedIndex;
    private int boxWidth;
    /**
     * Width of the label tab: the text width plus 10, and never less than 40.
     */
    private int textWidth;
    // Scroll offset for tabs
    private int scrollOffset = 0;
    // Number of visible tabs
    private int visibleCount;
    // Text for drawing label
    private String text = "";
    // Scroll direction for marquee
    private int scrollDir = -1;
    // Accumulated scroll position
    private int scrollPos = 0;

    static {
        Static.regClass(6);
        cinitclone();
    }

    public static ChatPanel getInstance() {
        if (instance == null) {
            instance = new ChatPanel();
        }
        return instance;
    }

    /**
     * Draws buttonImage twice, anchored TOP|LEFT (20). The first copy is untransformed at x -
     * width - 5. The second uses transform 3 (Sprite.TRANS_ROT180) at x + height + width. The
     * parameters are used as named.
     */
    public static void drawRibbon(Graphics g, int x, int y, int height, int width) {
        Image img = GraphicsAssets.instance.buttonImage;
        // Draw left ribbon
        g.drawRegion(
            img,
            0, 0,
            img.getWidth(), img.getHeight(),
            0,
            x - width - 5,
            y,
            20
        );
        // Draw right ribbon
        g.drawRegion(
            img,
            0, 0,
            img.getWidth(), img.getHeight(),
            3,
            x + height + width,
            y,
            20
        );
    }

    /**
     * Fills a band 36 px tall, whatever height is passed.
     */
    public static void fillHeader(Graphics g, int x, int y, int width, int height) {
        g.setColor(backgroundColor);
        g.fillRect(x, y, width, 36);
    }

    /**
     * Worked example: a 50-px label gives textWidth 60, and a 200-wide box with centerX 120 gives
     * boxX 20 and visibleCount (200-60)/10 = 14. Selection and scrolling start at 0.
     */
    public final void init(String t, String title, int bw, int bh, int count) {
        this.text = t;
        this.boxWidth = bw;
        this.boxHeight = bh;
        this.itemCount = count;
        this.textWidth = Font2.font.stringWidth(this.text) + 10;
        if (this.textWidth < 40) {
            this.textWidth = 40;
        }
        this.boxX = GameCanvas.centerX - this.boxWidth / 2;
        this.boxY = GameCanvas.centerY - this.boxHeight / 2;
        this.selectedIndex = 0;
        this.visibleCount = (this.boxWidth - this.textWidth) / 10;
        this.scrollOffset = 0;
    }

    /**
     * textWidth only grows here, so visibleCount can only shrink. If the selected index is past
     * the visible window, the strip scrolls so the selected tab is the last one visible. For
     * example, with visibleCount 14 and selected 16, scrollOffset becomes 3 and tabs 3 to 16 show.
     * If the selected index is before the offset, the offset moves back to it.
     */
    public final void setText(String t, int selected) {
        this.text = t;
        int w = Font2.font.stringWidth(this.text) + 10;
        if (w > this.textWidth) {
            this.textWidth = w;
            this.visibleCount = (this.boxWidth - this.textWidth) / 10;
        }
        this.selectedIndex = selected;
        if (this.selectedIndex >= this.visibleCount && this.visibleCount > 0) {
            this.scrollOffset = this.selectedIndex - (this.visibleCount - 1);
        }
        if (this.selectedIndex < this.scrollOffset) {
            this.scrollOffset = this.selectedIndex;
        }
    }

    public final void setItemCount(int count) {
        this.itemCount = count;
    }

    /**
     * The title tab is at least 100 px wide and centered over the box. When there is more than one
     * item, numbered side tabs are drawn to the left of the box. The main panel comes last,
     * starting 15 px below the box top.
     */
    public final void paint(Graphics g) {
        // Reset translation and set clip
        int tx = g.getTranslateX();
        int ty = g.getTranslateY();
        g.translate(-tx, -ty);
        g.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);

        // Draw title tab
        int sw = Font2.font.stringWidth(this.text) + 20;
        if (sw < 100) {
            sw = 100;
        }
        drawTab(
            g,
            this.boxX + this.boxWidth / 2 - sw / 2,
            this.boxY,
            sw,
            17,
            themeColors[3],
            borderColors[1],
            0
        );
        Font2.drawString(
            g,
            this.text,
            this.boxX + this.boxWidth / 2,
            this.boxY + 2,
            3801118,
            1
        );

        // Draw tabs if more than one
        if (this.itemCount > 1) {
            // Each side tab is 20 px tall with a 1 px gap, and the stack is centered vertically.
            // For example, with 3 items, boxY 40 and height 120, the stack starts at 70 and the
            // tabs sit at 71, 92 and 113.
            int totalTabHeight = this.itemCount * 20;
            int startTabY = this.boxY + this.boxHeight / 2 - totalTabHeight / 2;
            for (int i = 0; i < this.itemCount; i++) {
                int tabY = startTabY + i * 20 + i + 1;
                if (i == this.selectedIndex) {
                    drawTab(
                        g,
                        this.boxX - 30,
                        tabY,
                        50,
                        20,
                        themeColors[3],
                        borderColors[0],
                        2
                    );
                } else {
                    drawTab(
                        g,
                        this.boxX - 30,
                        tabY,
                        50,
                        20,
                        themeColors[1],
                        borderColors[0],
                        2
                    );
                }
                Font2.drawStringEx(
                    g,
                    "" + i,
                    this.boxX - 15,
                    tabY + 2,
                    16776960,
                    0,
                    1
                );
            }
        }

        // Draw main panel
        drawPanel(g, this.boxX, this.boxY + 15, this.boxWidth, this.boxHeight - 12);
    }

    /**
     * The box is drawn one row at a time from the single-row buffer, with alpha processing. Each
     * row is capped at the screen width because the buffer holds only one screen row. Any
     * exception while drawing is ignored, so the three border rectangles below are still drawn.
     */
    public static void drawPixelBox(Graphics g, int x, int y, int width, int height) {
        try {
            g.setColor(13757421);
            for (int i = 0; i < height; i++) {
                g.drawRGB(
                    rowPixels,
                    0,
                    width,
                    x,
                    y + i,
                    width > GameCanvas.screenWidth ? GameCanvas.screenWidth : width,
                    1,
                    true
                );
            }
        } catch (Exception e) {
            // ignore
        }
        // Outer border
        g.setColor(3704768);
        g.drawRect(x - 2, y - 2, width + 4, height + 4);
        // Inner border
        g.setColor(16777215);
        g.drawRect(x - 1, y - 1, width + 2, height + 2);
        // Box outline
        g.drawRect(x, y, width, height);
    }

    /**
     * Same frame as drawPixelBox: an outer rectangle 2 px out, a white one 1 px out, then the
     * outline. Here the inside is a solid fill.
     */
    public static void drawPanel(Graphics g, int x, int y, int width, int height) {
        try {
            g.setColor(13757421);
            g.fillRect(x, y, width, height);
        } catch (Exception e) {
            // ignore
        }
        // Outer border
        g.setColor(3704768);
        g.drawRect(x - 2, y - 2, width + 4, height + 4);
        // Inner border
        g.setColor(16777215);
        g.drawRect(x - 1, y - 1, width + 2, height + 2);
        // Box outline
        g.drawRect(x, y, width, height);
    }

    /**
     * Tabs step 10 px to the right and overlap. Those before the selected one are drawn left to
     * right. Those from the last visible tab down to the selected one are drawn right to left. So
     * the selected tab is drawn last and lies on top of both neighbours. Each tab is clipped to 18
     * px of height.
     */
    public final void paintList(Graphics g) {
        // Reset translation and set clipping
        int tx = g.getTranslateX();
        int ty = g.getTranslateY();
        g.translate(-tx, -ty);
        g.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
        drawPanel(g, this.boxX, this.boxY, this.boxWidth, this.boxHeight);

        int startX;
        int tabY;
        // Draw past tabs (from scrollOffset up to selectedIndex)
        for (int i = this.scrollOffset; i < this.selectedIndex; i++) {
            startX = i - this.scrollOffset;
            g.setClip(this.boxX + 3 + startX * 10, this.boxY + 3, this.textWidth, 18);
            g.setColor(themeColors[2]);
            g.fillRoundRect(this.boxX + 3 + startX * 10, this.boxY + 3, this.textWidth, 18, 12, 12);
            g.setColor(themeColors[3]);
            g.drawRoundRect(this.boxX + 3 + startX * 10, this.boxY + 3, this.textWidth, 18, 12, 12);
        }

        // The last tab drawn is limited to the visible window. For example, with 20 items,
        // visibleCount 14 and scrollOffset 3, tabs 16 down to the selected index are drawn.
        tabY = this.itemCount;
        if (tabY >= this.visibleCount) {
            tabY = this.visibleCount + this.scrollOffset;
        }
        // Draw current and future tabs (from selectedIndex up to end of visible)
        for (int i = tabY - 1; i >= this.selectedIndex; i--) {
            startX = i - this.scrollOffset;
            g.setClip(this.boxX + 3 + startX * 10, this.boxY + 3, this.textWidth, 18);
            g.setColor(themeColors[2]);
            g.fillRoundRect(this.boxX + 3 + startX * 10, this.boxY + 3, this.textWidth, 21, 12, 12);
            g.setColor(themeColors[3]);
            g.drawRoundRect(this.boxX + 3 + startX * 10, this.boxY + 3, this.textWidth, 21, 12, 12);
        }

        g.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
        drawPanel(g, this.boxX + 3, this.boxY + 18, this.boxWidth - 6, this.boxHeight - 21);
        // The label is centered over the selected tab: boxX + 3 + textWidth/2 + (selectedIndex -
        // scrollOffset) * 10.
        Font2.drawStringEx(
            g,
            this.text,
            this.boxX + 3 + this.textWidth / 2 + (this.selectedIndex - this.scrollOffset) * 10,
            this.boxY + 3 + 10 - 7,
            textColors[1],
            textShadowColors[1],
            1
        );

        g.setClip(
            this.boxX + 3,
            this.boxY + 17,
            GameCanvas.screenWidth - 2 * (this.boxX + 3),
            GameCanvas.screenHeight - 2 * this.boxY
        );
        // Text wider than the inner panel bounces between 0 and -scrollLimit, moving one pixel per
        // frame. For example, a 300-px text in a 200-px box gives a limit of 120: it slides left
        // to -120, then back to 0, and repeats. Text that fits is pinned at offset 0.
        if (ChatScreen2.getInstance().getTab(this.selectedIndex) != null
                && ChatScreen2.getInstance().getTab(this.selectedIndex).text != null) {
            int textPixelWidth = Font2.smallFont.stringWidth(
                ChatScreen2.getInstance().getTab(this.selectedIndex).text
            );
            // Marquee-scroll text that is wider than the panel
            if (this.boxWidth - 6 < textPixelWidth) {
                int scrollLimit = textPixelWidth - this.boxWidth + 20;
                // After a stretch where the text fitted, the direction is 0, so a new pass is
                // restarted going left.
                if (this.scrollDir == 0) {
                    this.scrollDir = -1;
                }
                this.scrollPos += this.scrollDir;
                if (this.scrollPos <= -scrollLimit) {
                    this.scrollDir = 1;
                } else if (this.scrollPos >= 0) {
                    this.scrollDir = -1;
                }
            } else {
                this.scrollPos = 0;
                this.scrollDir = 0;
            }
            Font2.drawSmallString(
                g,
                ChatScreen2.getInstance().getTab(this.selectedIndex).text,
                this.boxX + 7 + this.scrollPos,
                this.boxY + 21,
                chatColors[3],
                4
            );
        }

        // Dashed rules made of 3 px dashes every 6 px. One sits under the text line and one sits
        // just above the hint at the bottom.
        g.setColor(themeColors[0]);
        for (int i2 = 0; i2 < this.boxWidth - 6; i2 += 6) {
            g.drawLine(this.boxX + 3 + i2, this.boxY + 36, this.boxX + 6 + i2, this.boxY + 36);
            g.drawLine(
                this.boxX + 3 + i2,
                GameCanvas.screenHeight - GameCanvas.bottomMargin - 46,
                this.boxX + 6 + i2,
                GameCanvas.screenHeight - GameCanvas.bottomMargin - 46
            );
        }
        String s = "Click phím * để kết thúc chat nhanh.";
        // The hint is centered within the inner panel width (boxWidth - 6).
        int w = Font2.smallFont.stringWidth(s);
        Font2.drawSmallString(
            g,
            s,
            this.boxX + 3 + (this.boxWidth - 6 - w) / 2,
            GameCanvas.screenHeight - GameCanvas.bottomMargin - 42,
            chatColors[3],
            4
        );
    }

    /**
     * Type 0 is a tab that is rounded on top. A square rectangle from 4 px down covers the lower
     * corners, and the clip width+2 by height cuts off the bottom edge. Type 2 is a side tab that
     * is rounded on the left. Its square part is shifted 4 px right, covering the right corners.
     * Other types draw nothing. Drawn types reset the clip to the full screen afterwards.
     */
    public static void drawTab(Graphics g, int x, int y, int width, int height, int color1, int color2, int type) {
        switch (type) {
            case 0:
                g.setClip(x, y, width + 2, height);
                g.setColor(color1);
                g.fillRoundRect(x, y, width, height, 10, 10);
                g.setColor(color2);
                g.drawRoundRect(x, y, width, height, 10, 10);
                g.setColor(color2);
                g.drawRect(x, y + 4, width, height);
                g.setColor(color1);
                g.fillRect(x + 1, y + 4, width - 1, height);
                g.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
                break;
            case 1:
                break;
            case 2:
                g.setClip(x, y, width, height + 1);
                g.setColor(color1);
                g.fillRoundRect(x, y, width, height, 10, 10);
                g.setColor(color2);
                g.drawRoundRect(x, y, width, height, 10, 10);
                g.setColor(color2);
                g.drawRect(x + 4, y, width, height);
                g.setColor(color1);
                g.fillRect(x + 4, y + 1, width, height - 1);
                g.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
                break;
            default:
                break;
        }
    }

    public static void drawSquare(Graphics g, int x, int y, int size) {
        g.setColor(4032454);
        g.fillRect(x, y, size, size);
        g.setColor(borderColors[1]);
        g.drawRect(x, y, size, size);
    }

    /**
     * bottomMargin also serves as the height of the top bar. A filled band is drawn, then divider
     * lines at and just above its lower edge.
     */
    static void drawTopBar(Graphics g) {
        g.setColor(panelColors[0]);
        g.fillRect(0, 0, GameCanvas.screenWidth, GameCanvas.bottomMargin);
        g.setColor(panelColors[1]);
        g.drawRect(0, GameCanvas.bottomMargin, GameCanvas.screenWidth - 2, 1);
        g.setColor(panelColors[1]);
        g.drawLine(0, GameCanvas.bottomMargin - 1, GameCanvas.screenWidth, GameCanvas.bottomMargin - 1);
        g.setColor(panelColors[2]);
        g.drawLine(0, GameCanvas.bottomMargin, GameCanvas.screenWidth, GameCanvas.bottomMargin);
    }

    /**
     * Draws a bar of bottomMargin height along the bottom of the screen. Labels sit (font height /
     * 2 - 2) below its top, for example 6 px for a 16-px font. They are placed 5 px from the left,
     * at centerX, and 5 px from the right. A null key leaves its slot empty.
     */
    public static void drawSoftKeys(
        Graphics g,
        MenuItem leftKey,
        MenuItem centerKey,
        MenuItem rightKey
    ) {
        g.setColor(panelColors[0]);
        int y = GameCanvas.screenHeight - GameCanvas.bottomMargin;
        g.fillRect(0, y, GameCanvas.screenWidth, GameCanvas.bottomMargin);
        g.setColor(panelColors[1]);
        g.drawLine(0, y + 1, GameCanvas.screenWidth, y + 1);
        g.setColor(panelColors[2]);
        g.drawLine(0, y, GameCanvas.screenWidth, y);
        int labelY = y + ((Font2.font.height() >> 1) - 2);
        if (leftKey != null) {
            Font2.drawString(g, leftKey.label, 5, labelY, buttonColors[0], 4);
        }
        if (centerKey != null) {
            Font2.drawString(g, centerKey.label, GameCanvas.centerX, labelY, buttonColors[0], 1);
        }
        if (rightKey != null) {
            Font2.drawString(g, rightKey.label, GameCanvas.screenWidth - 5, labelY, buttonColors[0], 8);
        }
    }

    public static void drawIcon(Graphics g, int x, int y) {
        // Anchor 3 is HCENTER|VCENTER, so the coin image is centered on (x, y).
        g.drawImage(GraphicsAssets.instance.coinImage, x, y, 3);
    }

    /**
     * Both states fill and outline the area inset by one pixel. Only the colors depend on
     * selected.
     */
    public static void drawSelectionBox(Graphics g, boolean selected, int x, int y, int width, int height) {
        if (selected) {
            g.setColor(93317);
            g.fillRect(x + 1, y + 1, width - 1, height - 1);
            g.setColor(15855877);
            g.drawRect(x + 1, y + 1, width - 2, height - 2);
        } else {
            g.setColor(themeColors[0]);
            g.fillRect(x + 1, y + 1, width - 1, height - 1);
            g.setColor(borderColors[1]);
            g.drawRect(x + 1, y + 1, width - 2, height - 2);
        }
    }

    public static void drawLabel(Graphics g, int x, int y, String text) {
        // At least 20 px wide. Text wider than 15 px sets the width to the text width plus 5, for
        // example 40 px text gives 45.
        int w = 20;
        if (Font2.font.stringWidth(text) > 15) {
            w = Font2.font.stringWidth(text) + 5;
        }
        g.setColor(3968448);
        g.drawRect(x, y, w, 17);
        g.setColor(10216959);
        g.fillRect(x + 1, y + 1, w - 1, 16);
        Font2.drawString(g, text, x + 3, y + 3, 0, 20);
    }

    /**
     * Always 80 px wide: a filled rectangle with a white inside inset 1 px.
     */
    public static void drawBanner(Graphics g, int x, int y, int width, int height, int color1, int color2, int type) {
        int w = 80;
        g.setColor(7519981);
        g.fillRect(x, y, w, height);
        g.setColor(16777215);
        g.fillRect(x + 1, y + 1, w - 2, height - 2);
    }

    /**
     * rowPixels is sized from GameCanvas.screenWidth when the class loads, so it matches the
     * screen size known at that moment.
     */
    public static void cinitclone() {
        rowPixels = new int[GameCanvas.screenWidth];
        for (int i = 0; i < GameCanvas.screenWidth; i++) {
            rowPixels[i] = -1344802833;
        }
        themeColors = new int[]{4178921, 955091, 16485684, 4572389, 16701696, 7042560};
        borderColors = new int[]{4239833, 682425};
        textColors = new int[]{16711680, 540546};
        textShadowColors = new int[]{16777215, 16777215};
        panelColors = new int[]{15641089, 13288816, 1980305};
        backgroundColor = 16644343;
        buttonColors = new int[]{3947331, 151180, 2377808};
        chatColors = new int[]{16777215, 15855877, 14830356, 10627840};
        extraColors = new int[]{671621};
    }

    /**
     * Also sets the singleton to null, so the next getInstance builds a fresh box with default
     * state.
     */
    public static void clears() {
        rowPixels = null;
        instance = null;
        themeColors = null;
        borderColors = null;
        textColors = null;
        textShadowColors = null;
        panelColors = null;
        backgroundColor = 0;
        buttonColors = null;
        chatColors = null;
        extraColors = null;
    }
}
