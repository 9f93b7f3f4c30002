/*
 * Info card for a shop item that turns its numeric fields into text lines and sizes its box to fit
 * them. buildLines always produces seven lines: the label, the reward string, growth time, level,
 * harvest gold, cost, and a line about the worm found for typeId. paint draws the item's slot
 * image offset from the given point, and paintRect draws nothing.
 */
package game;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class ItemInfoCard extends InfoPopup
{
    public short level;
    public short growSeconds;
    public short typeId;
    public int harvestGold;
    public int cost;
    public short rarity;
    public short unlockLevel;

    public void paintRect(Graphics graphics, int x, int y, int w, int h)
    {
    }

    public void buildLines()
    {
        // Old lines are emptied and dropped, so repeated calls never pile up lines.
        if (lines != null)
        {
            lines.removeAllElements();
            lines = null;
        }
        lines = new Vector();
        lines.addElement(label);
        String rewardStr = "";
        // Each reward part is appended only when positive. With both zero, the reward line is an
        // empty string but is still added.
        if (rewards[0] > 0)
        {
            rewardStr = (new StringBuffer()).append(rewardStr).append("Gold ").append(rewards[0]).toString();
        }
        if (rewards[1] > 0)
        {
            rewardStr = (new StringBuffer()).append(rewardStr).append(" Xu ").append(rewards[1]).toString();
        }
        lines.addElement(rewardStr);
        // Splits growSeconds into minutes and seconds without zero padding: 125 gives 2 and 5,
        // shown as 2:5.
        int growMins = growSeconds / 60;
        int growSecs = growSeconds - growMins * 60;
        lines.addElement((new StringBuffer()).append("Phát triển ").append(growMins).append(":").append(growSecs).append(" ").append("giờ").toString());
        lines.addElement((new StringBuffer()).append("Cấp độ ").append(level).toString());
        lines.addElement((new StringBuffer()).append("Thu hoạch ").append(harvestGold).append("Gold").toString());
        lines.addElement((new StringBuffer()).append("Kinh nghiệm ").append(cost).toString());
        ItemTooltip2 worm = GameState.getInstance().findWorm(typeId);
        if (worm != null)
        {
            lines.addElement((new StringBuffer()).append("Thu hút ").append(worm.label).toString());
        }
        else
        {
        	lines.addElement("Không thu hút bọ");
        }
        // Starting at -999 lets the first line's width always win. The box is the widest line plus
        // 20 pixels, and its height is fixed at 110.
        int maxWidth = -999;
        int i = 0;
        for (int N = lines.size(); i < N; i++)
        {
            String line = (String) lines.elementAt(i);
            int width;
            if ((width = Font2.arialFontRenderer.stringWidth(line)) > maxWidth)
            {
                maxWidth = width;
            }
        }
        boxWidth = maxWidth + 20;
        boxHeight = 110;
    }

    public void paint(Graphics graphics, int x, int y)
    {
        // The slot index is id minus one, and the image is drawn 16 pixels left of and 15 pixels
        // above the given point.
        Assets.instance.paintSlotA(graphics, id - 1, x - 16, y - 15, 0);
    }
}
