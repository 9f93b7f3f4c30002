/*
 * Paints one shop row: an icon and the title, then either a "unit/maxStars" label when
 * MenuScreen.initFlag is 3, or the star icons with the price text. A marker follows when the row
 * is highlighted.
 */
package game;

import javax.microedition.lcdui.Graphics;

public final class ShopItemView extends InfoPopup {
    public String title;
    public String priceText;
    public boolean highlighted;
    public int price;
    public byte maxStars;
    public byte stars;
    public String unitName;

    public ShopItemView() {
        // Defaults to four star slots.
        maxStars = 4;
    }

    public final void paintRect(Graphics g, int left, int top, int right, int height) {
        top += 18;
        g.drawRegion(Assets.instance.imageJ, 0, 0, 19, 13, 0, left + 19, top - 1, 10);
        Font2.drawString(g, title, left + 20, top, 0xffff00, 0, 6);
        if (MenuScreen.initFlag == 3) {
            Font2.drawString(g, new StringBuffer().append(unitName).append("/").append(maxStars).toString(), right - 15, top, 0x56f500, 0, 2);
        } else {
            for (int i = 0; i < maxStars; i++) {
                // Stars are placed right to left, 20 px apart, and the first `stars` use the
                // filled image row. With stars 2, the icons at right and right-20 are filled and
                // the two further left are empty.
                if (stars > i) g.drawRegion(Assets.instance.imageT, 0, 13, 13, 13, 0, right - i * 20, top - 16, 20);
                else g.drawRegion(Assets.instance.imageT, 0, 0, 13, 13, 0, right - i * 20, top - 16, 20);
            }
            Font2.drawString(g, priceText, right + 10, top + 2, 0x56f500, 0, 8);
        }
        if (highlighted) g.drawRegion(Assets.instance.imageZ, 0, 0, 9, 11, 0, right + 12, top - 5, 20);
    }
}
