/*
 * Popup whose lines are its text followed by a Gold line and a Xu line, each added only when that
 * amount is positive. The box is 20 pixels wider than the widest line and 70 pixels high. Its icon
 * is item icon kind - 1.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class InfoPanel extends InfoPopup {

    public final void paintExtra(Graphics g, int x, int y, int w, int h) {
    }

    public final void buildLines() {
        // Rebuilding starts from a fresh vector, so repeated calls never pile up duplicate lines.
        if (lines != null) {
            lines.removeAllElements();
            lines = null;
        }
        lines = new Vector();
        lines.addElement(text);

        if (amounts[0] > 0) {
            lines.addElement("Gold " + amounts[0]);
        }
        if (amounts[1] > 0) {
            lines.addElement("Xu " + amounts[1]);
        }
        int maxWidth = -999;
        int i = 0;
        lines.size();
        for (i = 0; i < lines.size(); i++) {
            String line = (String) lines.elementAt(i);
            int len = Fonts.font.stringWidth(line);
            if (len > maxWidth) {
                maxWidth = len;
            }
        }
        width = maxWidth + 20;
        height = 70;
    }

    public final void paintIcon(Graphics g, int x, int y) {
        GraphicsAssets.instance.drawItemIcon(g, kind - 1, x - 10, y - 10, 0);
    }
}
