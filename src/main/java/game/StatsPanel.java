/*
 * An info popup that builds five text lines and sizes its box to fit them. The lines are the
 * label, a gold/Xu reward line and three percentage bonuses. Its paint draws only an image and an
 * item slot, and paintRect draws nothing.
 */
package game;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class StatsPanel extends InfoPopup {
    public short reducePercent;
    public short expPercent;
    public short goldPercent;

    public final void paintRect(Graphics g, int x, int y, int w, int h) {
    }

    public final void buildLines() {
        // The previous lines are dropped, so each call rebuilds the list from scratch.
        if (this.lines != null) {
            this.lines.removeAllElements();
            this.lines = null;
        }

        this.lines = new Vector();
        String rewardLine = "";
        // Each reward part is appended only when positive. Rewards {0, 50} give " Xu 50", and both
        // zero give an empty line that is still added.
        if (this.rewards[0] > 0) {
            rewardLine = new StringBuffer().append(rewardLine).append("Gold ").append(this.rewards[0]).toString();
        }

        if (this.rewards[1] > 0) {
            rewardLine = new StringBuffer().append(rewardLine).append(" Xu ").append(this.rewards[1]).toString();
        }

        this.lines.addElement(this.label);
        this.lines.addElement(rewardLine);
        this.lines.addElement(new StringBuffer().append("Gi\u1ea3m ").append(this.reducePercent).append("% ").append("Ph\u00e1t tri\u1ec3n").toString());
        this.lines.addElement(new StringBuffer().append("T\u0103ng ").append(this.expPercent).append("% ").append("Kinh nghi\u1ec7m").toString());
        this.lines.addElement(new StringBuffer().append("T\u0103ng ").append(this.goldPercent).append("% ").append("Gold").toString());
        // size the box to the widest line
        int widest = -999;
        // Starting widest at -999 means any measured width replaces it, and five lines are always
        // present.
        int count = this.lines.size();

        for (int index = 0; index < count; ++index) {
            String line = (String) this.lines.elementAt(index);
            int width;
            if ((width = Font2.arialFontRenderer.stringWidth(line)) > widest) {
                widest = width;
            }
        }
        // Adds 20 pixels of padding to the widest line, so a widest line of 120 gives 140. The
        // height is fixed at 85 whatever the line count.
        this.boxWidth = widest + 20;
        this.boxHeight = 85;

    }
    public final void paint(Graphics g, int x, int y) {
        // Anchor 3 is HCENTER | VCENTER, so the image is centred on (x, y).
        g.drawImage(Assets.instance.imageC, x, y, 3);
        // The slot index is id - 1, so id 1 draws slot 0, placed 11 pixels left of and 15 pixels
        // above the image centre.
        Assets.instance.paintSlotE(g, this.id - 1, x - 11, y - 15, 0);
    }
}
