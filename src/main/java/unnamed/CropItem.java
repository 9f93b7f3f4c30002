/*
 * Builds the info popup text for a crop item. The lines are its name, price, growth time, level,
 * harvest gold, experience, and whether it attracts a worm, looked up in FarmDataStore by kindId.
 * buildLines also sizes the popup: the width fits the widest measured line and the height is
 * fixed.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class CropItem extends InfoPopup {
    public short level;
    public short growthTime;
    public short kindId;
    public int harvestGold;
    public int experience;
    public short unitPrice;

    public final void paintExtra(Graphics g, int x, int y, int w, int h) {
    }

    public final void buildLines() {
        // Any earlier lines are emptied and dropped, so each call rebuilds the list from scratch.
        if (this.lines != null) {
            this.lines.removeAllElements();
            this.lines = null;
        }

        String line = "";
        this.lines = new Vector();
        this.lines.addElement(this.name);
        // The price line holds only the nonzero currencies. When both are zero, an empty string is
        // still added, so the list always has seven lines.
        if (this.amounts[0] > 0) {
            line = line + "Gold " + this.amounts[0];
        }

        if (this.amounts[1] > 0) {
            line = line + " Xu " + this.amounts[1];
        }

        this.lines.addElement(line);
        line = "";
        // growthTime is split by 60: 135 gives "2:15", and the remainder is not zero-padded, so
        // 125 gives "2:5".
        int hours = this.growthTime / 60;
        line = line + "Phát triển " + hours + ":" + (this.growthTime - hours * 60) + " " + "giờ";
        this.lines.addElement(line);
        line = "";
        line = line + "Cấp độ " + this.level;
        this.lines.addElement(line);
        line = "";
        line = line + "Thu hoạch " + this.harvestGold + "Gold";
        this.lines.addElement(line);
        line = "";
        line = line + "Kinh nghiệm " + this.exp;
        this.lines.addElement(line);
        ItemInfoPanel worm;
        if ((worm = FarmDataStore.getInstance().findWormInfo(this.kindId)) != null) {
            line = "";
            line = line + "Thu hút " + worm.name;
            this.lines.addElement(line);
        } else {
            line = "";
            line = line + "Không thu hút bọ";
            this.lines.addElement(line);
        }

        // popup width follows the widest line
        int maxWidth = -999;
        // maxWidth starts at -999, so the first measured line always replaces it; 20 is then added
        // as side padding.
        int count = this.lines.size();

        for (int i = 0; i < count; ++i) {
            int textWidth = Font2.defaultFont.getWidth((String)this.lines.elementAt(i));
            if (textWidth > maxWidth) {
                maxWidth = textWidth;
            }
        }

        this.width = maxWidth + 20;
        this.height = 110;
    }

    public final void paintIcon(Graphics g, int x, int y) {
        // x and y act as the icon's centre, with the sprite drawn 16 left and 15 up from it.
        // ShopScreen passes the centre of a grid cell here.
        GraphicsAssets.instance.drawSprite1(g, this.iconIndex - 1, x - 16, y - 15, 0);
    }
}
