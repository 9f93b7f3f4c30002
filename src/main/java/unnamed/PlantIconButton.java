/*
 * Menu item whose paint calls drawSprite10 with value 0 at (x - 10, y - 10). The FarmScreen
 * argument is not used.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class PlantIconButton extends MenuItem
{

    PlantIconButton(FarmScreen farmScreen, String comment, Action action)
    {
        super(comment, action);
    }

    public final void paint(Graphics g, int x, int y)
    {
        GraphicsAssets.instance.drawSprite10(g, 0, x - 10, y - 10, 0);
    }
}
