/*
 * Base menu entry that pairs a label with the Action run on selection. The default paint draws the
 * text in a fixed color with anchor 2, and subclasses replace it with icons.
 */
package game;

import javax.microedition.lcdui.Graphics;

public class MenuItem {

    public String text;
    public Action action;

    public MenuItem(String text, Action action) {
        this.text = text;
        this.action = action;
    }

    public void paint(Graphics g, int x, int y) {
        Font2.drawStringColor(g, this.text, x, y, 3801118, 2);
    }
}
