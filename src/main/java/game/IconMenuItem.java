/*
 * A menu entry whose paint override draws slot image 13 from the shared assets. The image is
 * placed 10 pixels up and left of the given point.
 */
package game;

import javax.microedition.lcdui.Graphics;

public final class IconMenuItem extends MenuItem
{
  IconMenuItem(FarmScreen paramShopScreen, String paramString, Action paramAction)
  {
    super(paramString, paramAction);
  }

  public final void paint(Graphics paramGraphics, int paramInt1, int paramInt2)
  {
    Assets.instance.paintSlotJ(paramGraphics, 13, paramInt1 - 10, paramInt2 - 10, 0);
  }
}
