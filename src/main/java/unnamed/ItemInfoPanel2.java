/*
 * Fills an info popup for an item that carries bonus percentages. buildLines produces the text
 * rows and the popup size, and paintIcon draws the item sprite over a background image.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class ItemInfoPanel2 extends InfoPopup {

    public short discountPercent;
    public short expBonusPercent;
    public short goldBonusPercent;
    
    public final void buildLines() {
        // Drops any earlier lines so that repeated calls don't append duplicate rows.
        if (lines != null) {
           lines.removeAllElements();
            lines = null;
        }
        lines = new Vector();

        lines.addElement(title);
        // gold & xu
        String goldxuString = "";
        if (amounts[0] > 0) {
            goldxuString += "Gold " + amounts[0];
        }
        if (amounts[1] > 0) {
            goldxuString += " Xu " + amounts[1];
        }
        lines.addElement(goldxuString);
        lines.addElement("Giảm " + discountPercent + "% " + "Phát triển");
        lines.addElement("Tăng " + expBonusPercent + "% " + "Kinh nghiệm");
        lines.addElement("Tăng " + goldBonusPercent + "% " + "Gold");

        // Width comes from the widest row in the default font. For example, a 120-pixel row gives
        // 10 + 120 + 10 = 140. Height stays fixed at 85 whatever the row count.
        int localMax = -999;
        for (int i = 0, n = lines.size(); i < n; i++) {
            String s = (String) lines.elementAt(i);
            int sw = Font2.defaultFont.stringWidth(s);
            if (sw > localMax) {
                localMax = sw;
            }
        }
        // widest line plus padding on both sides
        width = 10 + localMax + 10;
        height = 85;
    }

    public final void paintIcon(Graphics g, int x, int y) {
        g.drawImage(GraphicsAssets.instance.pondImage, x, y, 3);
        // Icon ids are 1-based, so the sprite frame is iconId - 1, offset 11 left and 15 up from
        // the image's anchor point.
        GraphicsAssets.instance.drawSprite5(g, iconId - 1, x - 11, y - 15, 0);
    }

    public final void paintExtra(Graphics g, int x, int y, int width, int height) {
    }
}
