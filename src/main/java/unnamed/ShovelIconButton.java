/*
 * Menu item whose paint calls drawSprite10 with value 6 at (x - 10, y - 10). The FarmScreen
 * argument is not used.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class ShovelIconButton extends MenuItem
{

    ShovelIconButton(FarmScreen farmScreen, String comment, Action action)
    {
        super(comment, action);
    }

    public final void paint(Graphics g, int x, int y)
    {
        GraphicsAssets.instance.drawSprite10(g, 6, x - 10, y - 10, 0);
    }
}
