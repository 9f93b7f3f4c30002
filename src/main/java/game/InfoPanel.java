/*
 * Popup that lists a label with its positive gold and xu rewards and draws an icon chosen by id;
 * paintRect draws nothing.
 */
package game;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

//информационная панель для отображения наград
public final class InfoPanel extends InfoPopup
{
	//no-op метод рисования прямоугольника
	public final void paintRect(final Graphics graphics, final int x, final int y, final int w, final int h) {}
	
	//строит список строк с названием и наградами, считает размер панели
	public final void buildLines()
	{
        // The list is rebuilt on each call, and rewards of zero or less get no line. The width is
        // the widest line plus 20, so a widest line of 50 px gives 70; the height is always 70.
        if (this.lines != null)
        {
            this.lines.removeAllElements();
            this.lines = null;
        }
        this.lines = new Vector();
        this.lines.addElement(this.label);
        
        if (this.rewards[0] > 0)
        {
            this.lines.addElement("Gold " + this.rewards[0]);
        }
        
        if (this.rewards[1] > 0)
        {
            this.lines.addElement("Xu " + this.rewards[1]);
        }
        
        int maxWidth = -999;
        for (int didx = this.lines.size(), i = 0; i < didx; ++i)
        {
            final String s = (String)this.lines.elementAt(i);
            final int stringWidth;
            if ((stringWidth = Font2.arialFontRenderer.stringWidth(s)) > maxWidth)
            {
                maxWidth = stringWidth;
            }
        }
        
        this.boxWidth = maxWidth + 20;
        this.boxHeight = 70;
    }

    // рисует иконку слота по индексу
    public final void paint(final Graphics graphics, final int n, final int n2)
    {
        // id is 1-based here: id 1 paints slot 0, placed 15 px up and left of the given point.
        Assets.instance.paintSlotG(graphics, this.id - 1, n - 15, n2 - 15, 0);
    }
}
