package game;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * A strip of equal-sized frames cut from one image, frames stacked top to bottom;
 * a frame number past the last frame wraps round.
 */
public final class Sprite {
    private Image image;
    public int width;
    public int height;
    public int anchorX;
    public int anchorY;

    public Sprite() {
    }

    public Sprite(Image image, int width, int height) {
        this.image = image;
        this.width = width;
        this.height = height;
        this.anchorX = width / 2;
        this.anchorY = height / 2;
    }

    public final void paint(int x, int y, int transform, Graphics g) {
        this.paint(0, x, y, transform, g);
    }

    public final void paint(int frame, int x, int y, int transform, Graphics g) {
        this.paint(frame, x, y, transform, 20, g);
    }

    public final void paint(int frame, int x, int y, int transform, int anchor, Graphics g) {
        if (this.image != null) {
            int count = this.image.getHeight() / this.height;
            g.drawRegion(this.image, 0, count > 1 ? frame % count * this.height : 0, this.width, this.height, transform, x, y, anchor);
        }
    }
}
