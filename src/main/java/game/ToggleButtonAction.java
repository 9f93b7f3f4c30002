/*
 * Menu button whose icon is the 21-pixel cell at vertical offset 0 of the shared image, drawn with
 * its top-left corner 10 pixels above and left of the given point.
 */
package game;

import javax.microedition.lcdui.Graphics;

public final class ToggleButtonAction extends MenuItem
{
    ToggleButtonAction(final GameMenuAction gameMenuAction, final String s, final Action action) {
        super(s, action);
    }

    public final void paint(final Graphics g, final int popupX, final int popupY) {
        g.drawRegion(Assets.instance.imageU, 0, 0, 21, 21, 0, popupX - 10, popupY - 10, 20);
    }
}
