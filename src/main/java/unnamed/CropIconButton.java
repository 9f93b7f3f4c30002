/*
 * Menu item whose paint calls drawSprite10 with value 12 at (x - 10, y - 10). The FarmScreen
 * argument is not used.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class CropIconButton extends MenuItem
{

    CropIconButton(FarmScreen farmScreen, String comment, Action action)
    {
        super(comment, action);
    }

    public final void paint(Graphics g, int x, int y)
    {
        GraphicsAssets.instance.drawSprite10(g, 12, x - 10, y - 10, 0);
    }
}
