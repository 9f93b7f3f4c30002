package game;

import javax.microedition.lcdui.Graphics;

//кнопка с иконкой: рисует изображение 10 из набора изображений
public final class IconButton extends MenuItem
{
    IconButton(final FarmScreen farmScreen, final String s, final Action action)
    {
        super(s, action);
    }

    // рисует иконку 10 со смещением на 10 влево и вверх
    public final void paintIcon(final Graphics graphics, final int n, final int n2)
    {
        // Icon 10 is drawn with its corner 10 px up and left of the given point.
        Assets.instance.paintSlotJ(graphics, 10, n - 10, n2 - 10, 0);
    }
}
