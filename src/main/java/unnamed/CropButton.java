/*
 * A menu entry tied to one crop slot, whose paint override draws only that slot's icon through
 * drawIcon at the given point.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class CropButton extends MenuItem
{
    private final CropSlot crop;
    CropButton(PlantMenu owner, String text, Action action, CropSlot crop)
    {
        super(text, action);
        this.crop = crop;
    }

    public final void paint(Graphics g, int cx, int cy)
    {
        crop.drawIcon(g, cx, cy);
    }
}
