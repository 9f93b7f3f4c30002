/*
 * Cell of an item list that draws an icon, a name and a three-state marker. The marker shows
 * whether count is empty, partial or equal to maxCount.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class ItemCellWidget extends Widget
{
    public byte maxCount;
    public byte count;
    public String itemName;
    public int iconIndex;
    public int value;
    public String itemText;
    
    public ItemCellWidget() {
        this.itemName = "Phòng";
        this.iconIndex = 0;
        this.value = 0;
        this.itemText = "";
    }
    
    public final void paintExtra(final Graphics graphics, final int x, final int y, final int right, final int height) {
        int frame = 0;
        // The equality test comes first, so a cell with maxCount 0 and count 0 shows the full
        // frame 2. Otherwise any positive count gives frame 1, and zero or negative gives frame 0.
        if (this.count == this.maxCount) {
            frame = 2;
        }
        else if (this.count > 0) {
            frame = 1;
        }
        FarmDataStore.getInstance().findFlowerInfo(this.iconIndex).paintIcon(graphics, x + 10, y + 13);
        Font2.drawText(graphics, this.itemName, x + 32, y + 18, 16776960, 0, 6);
        // Each marker frame is a 13-pixel square taken from petalImage at row frame * 13; frame 2
        // starts at y 26. When initFlag is 3, the item text is skipped and the marker is drawn 10
        // pixels lower.
        if (ItemMenuScreen.initFlag != 3) {
            graphics.drawRegion(GraphicsAssets.instance.petalImage, 0, frame * 13, 13, 13, 0, right - 10, y + 2, 20);
            Font2.drawText(graphics, this.itemText, right, y + 20, 5698816, 0, 8);
            return;
        }
        graphics.drawRegion(GraphicsAssets.instance.petalImage, 0, frame * 13, 13, 13, 0, right - 10, y + 12, 20);
    }
}
