/*
 * Builds the text lines and icon of an info popup from status fields. buildLines rebuilds the line
 * list from these fields and FarmDataStore lookups, adding 18 to height per line and setting width
 * from the widest line; paintIcon draws the top third of the crop image picked by iconId. Title,
 * money and days-alive lines alone give a height of 54.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public final class StatusInfoPanel extends InfoPopup
{
	public String extraInfo;
	
    public short feedItemId;   
    public short catchItemId; 
    public byte  daysUntilLoss;
    public byte  daysAlive;
    public byte  feedFrequency;   

    public final void buildLines()
    {
        // Any earlier list is emptied first, so repeated calls never stack lines.
        if (lines != null)
        {
            lines.removeAllElements();
            lines = null;
        }
        height = 0;
        
        lines = new Vector();
        lines.addElement(title);
        height += 18;
        
        String moneyLine = "";
        // The money line is added even when both amounts are 0, as an empty string; gold 0 and xu
        // 5 give " Xu 5" with a leading space.
        if (amounts[0] > 0) moneyLine = moneyLine + "Gold " + amounts[0];
        if (amounts[1] > 0) moneyLine = moneyLine + " Xu " + amounts[1];
        
        lines.addElement(moneyLine);
        height += 18;
        
        ItemInfoPanel item;
        if ((item = FarmDataStore.getInstance().findWormInfo(catchItemId)) != null)
        {
            lines.addElement("Bắt " + item.name);
            height += 18;
        }
        
        if ((item = FarmDataStore.getInstance().findWormInfo(feedItemId)) != null)
        {
        	lines.addElement("Cho ăn 1 " + item.name + " /ngày");
            height += 18;
        }
        
        if (daysUntilLoss > 0)
        {
            lines.addElement("Đói " + daysUntilLoss + " ngày sẽ đi mất");
            height += 18;
        }
         
        lines.addElement("Sống: " + daysAlive + " ngày");
        height += 18;
        
        // Extra info is split on "|" and each piece becomes its own 18-pixel line; a null or empty
        // value adds nothing.
        if (extraInfo != null && !extraInfo.equals("")==true)
        {
	        String[] lines2 = GameUtils.split(extraInfo, "|");
	        for (int i2 = 0; i2 < lines2.length; i2++) {
	        	lines.addElement(lines2[i2]);
	            height += 18;
	        }
        }
          
        // At least three lines always exist, so the -999 start is always replaced; width is the
        // widest line plus 20.
        int maxWidth = -999;
        int lineCount = lines.size();
        
        for (int i = 0; i < lineCount; i++)
        {
            String line = (String)lines.elementAt(i);
            int textWidth = Font2.font.stringWidth(line);
            if (textWidth > maxWidth)
            {
                maxWidth = textWidth;
            }
        }
        
        width = maxWidth + 20;
    }
    
    
    public final void paintExtra(Graphics g, int x, int y, int width, int panelWidth)
    {
    }

    public final void paintIcon(Graphics g, int x, int y)
    {
        // iconId counts from 1, so iconId - 1 picks the crop image; ids beyond the image count
        // draw nothing.
        if (iconId - 1 < GraphicsAssets.instance.cropFrames.length)    
        {
            int frameHeight;
            Image image = GraphicsAssets.instance.cropFrames[iconId - 1];
            frameHeight = image.getHeight() / 3;
            
            if (iconId == 9)
            {
                // Anchor 20 is TOP | LEFT; icon 9 is placed 20 pixels left of x and 2 pixels
                // lower, and other icons are centred horizontally on x.
                g.drawRegion(image, 0, 0, image.getWidth(), frameHeight, Sprite.TRANS_NONE, x - 20, y - frameHeight / 2 + 2, 20);
            }
            else
            {
                g.drawRegion(image, 0, 0, image.getWidth(), frameHeight, Sprite.TRANS_NONE, x - image.getWidth() / 2, y - frameHeight / 2, 20);
            }
        }
    }
}
