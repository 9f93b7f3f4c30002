/*
 * Builds the text lines and size of a small info popup from the inherited name and the first two
 * entries of the inherited amounts array, and draws an avatar frame as its icon; buildLines must
 * run before the popup's width is read.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class AvatarInfo extends InfoPopup {




    public final void paintExtra(Graphics g, int x, int y, int l, int i) {
    }
    public final void buildLines() {
        // Any previous line list is emptied and replaced, so repeated calls never stack lines.
        if (lines!=null)
        {lines.removeAllElements(); lines=null;}
        lines = new Vector();
        lines.addElement(name);
        if(amounts[0]>0)
        lines.addElement("Gold "+amounts[0]+"");
        if(amounts[1]>0)
        lines.addElement("Xu "+amounts[1]+"");
        // Starts below any real width so the first line always sets the maximum.
        int maxWidth = -999;
        int size = lines.size();
        for (int i = 0; i < size; i++) {
            String s = (String)lines.elementAt(i);
            int width;
            if ((width = Font2.font.stringWidth(s)) > maxWidth) {
                maxWidth = width;
            }
        }
        // For example, a widest line of 80 pixels gives a width of 100; the height stays fixed
        // whatever the line count.
        width = maxWidth + 20;
        height = 70;
    }
    public final void paintIcon(Graphics g, int x, int y) {
        GraphicsAssets.instance.drawFrame(g, avatarId -1, x -15, y -15, 0);
    }
	}
