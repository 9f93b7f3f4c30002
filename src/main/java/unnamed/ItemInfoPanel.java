/*
 * Widget that rebuilds its text lines and sizes itself to fit them. buildLines starts with the
 * title and adds a Gold line and a Xu line, each with priority, only when the matching amount is
 * positive. It then sets the width to the widest line plus 20 and the height to a fixed 70.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class ItemInfoPanel  extends Widget
{
    public final void paintExtra(Graphics graphics, int i, int i1, int i2, int i3) {}
    public final void buildLines()
    {
        if (lines != null) {
            lines.removeAllElements();
            lines = null;
        }
        lines = new Vector();
        lines.addElement(title);
        int maxWidth = -999;
        if (amounts[0] > 0) lines.addElement(amounts[0] + " " + "Gold" + " " + priority + " " + "con");
        if(amounts[1] > 0) lines.addElement(amounts[1] + " " + "Xu" + " " + priority + " " + "con");
        int w;
        int count;
        count = lines.size();
        for (int i = 0; i < count; i++)
        {
            if ((w = Font2.font.stringWidth((String)lines.elementAt(i))) > maxWidth) maxWidth = w;
        }
        width = maxWidth + 20;
        height = 70;
    }

    public final void paintIcon(Graphics graphics, int x, int y)
    {
        // Sprite indices here are zero-based, so iconId 1 draws sprite 0; the sprite is drawn 10
        // pixels up and left of the point.
        Images.sheet.drawSprite6(graphics, iconId - 1, x - 10, y - 10, 0);
    }
}
