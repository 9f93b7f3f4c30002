/*
 * A centered dialog that reports a finished task: its title holds the task number, then come the
 * gold, coins, experience and an optional row of reward cards. init must run before paint because
 * it sets the size and position: 120 pixels tall, or 170 when there are rewards, and
 * GameCanvas.threeQuartersWidth wide. update runs the button's action when the button text at the
 * bottom center is tapped, then passes control to Screen.update.
 */
package game;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import farm.main.GameCanvas;

public final class TaskCompleteDialog extends Screen
{
    private String title;
    private int boxWidth;
    private int boxHeight;
    private int boxX;
    private int boxY;
    private int gold;
    private int coins;
    private int exp;
    private Vector rewards;
    
    public void setButton(final MenuItem button) {
        this.leftBar = button;
    }
    
    public void init(final int number, final int gold, final int coins, final int exp, final Vector rewards) {
        this.title = new StringBuffer().append("Nhiệm vụ ").append(number).append(" hoàn thành").toString();
        this.gold = gold;
        this.coins = coins;
        this.exp = exp;
        this.boxHeight = 120;
        this.rewards = rewards;
        if (this.rewards != null && this.rewards.size() > 0) {
            // Adds room for the row of reward cards only when the list has at least one entry.
            this.boxHeight += 50;
        }
        this.boxWidth = GameCanvas.threeQuartersWidth;
        // Subtraction binds before the shift, so this halves the free space, e.g. (240 - 180) >> 1
        // = 30.
        this.boxX = GameCanvas.screenWidth - this.boxWidth >> 1;
        this.boxY = GameCanvas.screenHeight - this.boxHeight >> 1;
    }
    
    @Override
    public void paint(final Graphics g) {
        Drawer.drawFilledFrame(g, this.boxX, this.boxY, this.boxWidth, this.boxHeight);
        // Rows are 20 pixels apart from boxY+20: title, subtitle, gold and coins at +60,
        // experience at +80, and rewards at +110.
        int n = this.boxY + 20;
        final int n2 = this.boxX + (this.boxWidth >> 1);
        Font2.drawString(g, this.title, n2, n, Drawer.textColors[0], Drawer.shadowColors[0], 3);
        n += 20;
        Font2.drawString(g, new StringBuffer().append("Bạn nhận được ").toString(), n2, n, Drawer.textColors[1], Drawer.shadowColors[1], 3);
        n += 20;
        Font2.drawString(g, new StringBuffer().append("Gold: ").append(this.gold).append(" ").append("Xu").append(": ").append(this.coins).toString(), this.boxX + 10, n, Drawer.textColors[1], Drawer.shadowColors[1], 6);
        n += 20;
        Font2.drawString(g, new StringBuffer().append("Kinh nghiệm: ").append(this.exp).toString(), this.boxX + 10, n, Drawer.textColors[1], Drawer.shadowColors[1], 6);
        int n3 = this.boxX + 15;
        n += 30;
        if (this.rewards != null) {
            for (int size = this.rewards.size(), i = 0; i < size; ++i) {
                final InfoCard infoCard = (InfoCard) this.rewards.elementAt(i);
                // Each card is followed by its count; x advances 15 pixels past the card, then by
                // the count's width plus 20.
                infoCard.paint(g, n3, n);
                n3 += 15;
                final String str = new StringBuffer().append(" ").append(infoCard.count).toString();
                Font2.drawString(g, str, n3, n, Drawer.textColors[0], Drawer.shadowColors[0], 4);
                n3 += Font2.arialFontRenderer.stringWidth(str) + 20;
            }
        }
        // The button text sits 20 pixels above the bottom of the box, which is also where update
        // tests for taps.
        final int n4 = this.boxY + this.boxHeight - 20;
        Font2.drawStringColor(g, this.leftBar.text, GameCanvas.centerX, n4, 3801118, 1);
    }
    
    @Override
    public void update() {
        if (GameCanvas.pointerUp) {
            final int n = Font2.arialBoldFont.stringWidth(this.leftBar.text) + 17;
            // The tap area is the text width plus 17, centered on the screen and 20 pixels tall,
            // starting at the button row.
            if (this.leftBar != null && GameCanvas.isPointerInRect(GameCanvas.centerX - n / 2, this.boxY + this.boxHeight - 20, n, 20)) {
                this.leftBar.action.run();
            }
        }
        super.update();
    }
}
