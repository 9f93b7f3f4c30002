/*
 * Base inventory item drawn from sprite set 8 at index id - 1. It offers a wrapped name view for
 * info panels and a detail popup that shows the name and the count. The popup background is a
 * single translucent row of screenWidth pixels, built by cinitclone and drawn 50 times. clears
 * releases that row; until cinitclone runs again, the draw fails inside the try and the popup is
 * drawn without a background.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public class ItemCard extends Item {

	protected int groupId = 0;
	protected boolean selected = false;
	public boolean marked;
	public int width;
	public int height;
	public int count;
	public byte kind;
	public int value;
	
	private static int[] backgroundPixels;
	
	static {
		Static.regClass(21);
		cinitclone();
	}
	
	public void setSelected(boolean selected) {
	     this.selected = selected;
	}
	
	public void paintIcon(Graphics g, int x, int y)
    {
		// Ids start at 1 while sprite indices start at 0, so id 1 draws sprite 0, shifted 10
		// pixels up and left of the point.
		GraphicsAssets.instance.drawSprite8(g, id - 1, x - 10, y - 10, 0);
    }

	public void paintInSlot(Graphics g, int x, int y) {
		GraphicsAssets.instance.drawSprite8(g, id - 1, x - 10, y - 10, 0);
	}
	
	public void paintInfo(Graphics g, int x, int y, int width, int height){
		String[] temp;
		// The name starts 18 pixels down. Two or more wrapped lines start 7 pixels higher and step
		// 15 apart; for example, three lines land at y + 11, y + 26 and y + 41.
		y += 18;
		if((temp = Font2.plainFont.wrapText(name, width-4)).length >= 2){
			y -= 7;
			for(String temp2: temp){
				Font2.drawString(g, temp2, x + 2, y, 0x3a001e, 6);
				y += 15;
			}
		}else{
			Font2.drawString(g, name, x + 2, y, 0x3a001e, 6);
		}
	}
	
    public void paintDetail(Graphics g, int x, int y)
    {
        // keep the popup inside the screen
        boolean flag = false;
        // Keeps the 120 by 50 popup 20 pixels above the bottom edge and inside the right edge. For
        // example, on a 240 by 320 screen, y 280 becomes 250 and x 150 becomes 182. The x clamp
        // then moves it to 120, and the flag takes off 32 more, giving 88.
        if(y + 50 > main.GameCanvas.screenHeight - 20)
        {
            y -= (y + 50) - (main.GameCanvas.screenHeight - 20);
            x += 32;
            flag = true;
        }
        if(x + 120 > main.GameCanvas.screenWidth)
        {
            x -= (x + 120) - main.GameCanvas.screenWidth;
            if(flag)
                x -= 32;
        }
        try
        {	
        	for(int i = 0; i < 50; i++){
        		// Each of the 50 rows copies the same pixel row; the width is capped at the screen
        		// width when the screen is narrower than 120.
        		g.drawRGB(backgroundPixels, 0, main.GameCanvas.screenWidth, x, y+i, (120 > main.GameCanvas.screenWidth)?main.GameCanvas.screenWidth:120, 1, true);
        	}
        }
        catch(Exception exception) { }
        g.drawRect(x, y, 120, 50);
        y += 5;
        // The name is centered across the 120-pixel popup.
        Font2.drawBorderedString(g, name, (x + 60) - Font2.borderFont.getWidth(name) / 2, y, ChatPanel.textColors[0], ChatPanel.textShadowColors[0], 4);
        y += 15;
        ItemDetails.getInstance();
        Font2.drawBorderedString(g, "Số lượng " + count, x + 5, y, ChatPanel.textColors[1], ChatPanel.textShadowColors[1], 4);
    }
    
    public static void cinitclone() {
    	// one translucent row used to fill the popup background
    	backgroundPixels = new int[main.GameCanvas.screenWidth];
    	// Every entry holds the same ARGB value; drawRGB is called with alpha processing on, so
    	// the alpha byte applies.
    	for(int i = 0; i < main.GameCanvas.screenWidth; i++)
    		backgroundPixels[i] = 0x7F0271E5;
    }

    public static void clears() {
    	backgroundPixels = null;
    }
}
