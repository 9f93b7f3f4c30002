/*
 * Moves a small badge toward a target point and paints it from the badge and ribbon images.
 * frame/4 picks a kind, mapped through frameMap to a ribbon column, and frame%4 picks a pose.
 * frameMap is built in the static initializer; clears() drops it, so paint cannot run again until
 * cinitclone rebuilds it.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class MoveTween {
    public int targetX;
    public int targetY;
    public int currentX;
    public int currentY;
    public byte frame;
    /**
     * Has 13 entries, so kind must be 0 to 12 and frame below 52.
     */
    private static int[] frameMap;

    static {
        Static.regClass(38);
        cinitclone();
    }

    public MoveTween(int frame) {
        this.frame = (byte)frame;
    }

    // moves half the remaining distance per call: -1 when already there, 0 when it snaps, 1 while moving
    public final int step() {
        if (this.currentX == this.targetX && this.currentY == this.targetY) {
            return -1;
        }

        // Both gaps are halved before the test, so a gap of 3 or less on each axis snaps. Going
        // from 0 toward 10, the calls reach 5, then 7, then snap to 10 and return 0; the next call
        // returns -1.
        if (Math.abs((this.targetX - this.currentX) / 2) <= 1 && Math.abs((this.targetY - this.currentY) / 2) <= 1) {
            this.currentX = this.targetX;
            this.currentY = this.targetY;
            return 0;
        }

        if (this.currentX != this.targetX) {
            this.currentX += (this.targetX - this.currentX) / 2;
        }

        if (this.currentY != this.targetY) {
            this.currentY += (this.targetY - this.currentY) / 2;
        }

        return 1;
    }

    public final void paint(Graphics g) {
        int kind = this.frame / 4;
        int pose = this.frame % 4;
        // Anchor 20 is Graphics.TOP | Graphics.LEFT, so each position below is a top-left corner.
        g.drawImage(GraphicsAssets.instance.badgeImage, this.currentX, this.currentY, 20);
        // Poses 0 and 1 take the 8x9 ribbon tile from row 0, and poses 2 and 3 from row 9; the
        // column is frameMap[kind] times 8.
        if (pose < 2) {
            g.drawRegion(GraphicsAssets.instance.ribbonImage, frameMap[kind] << 3, 0, 8, 9, 0, this.currentX + 2, this.currentY + 2, 20);
        } else {
            g.drawRegion(GraphicsAssets.instance.ribbonImage, frameMap[kind] << 3, 9, 8, 9, 0, this.currentX + 2, this.currentY + 2, 20);
        }

        // A 7x8 tile at x 90, one 8-pixel row per pose starting at y 18, drawn below the ribbon.
        g.drawRegion(GraphicsAssets.instance.ribbonImage, 90, 18 + (pose << 3), 7, 8, 0, this.currentX + 2, this.currentY + 14, 20);
        // some kinds always use one of the large sprites
        if (kind == 8) {
            // Kinds 8, 9 and 10 override pose, so they always take the large-sprite branch below.
            pose = 6;
        } else if (kind == 9) {
            pose = 4;
        } else if (kind == 10) {
            pose = 5;
        }

        // Poses 0 to 3 draw an 18x18 tile from row 18. Pose 4 and above draw a 26x31 tile from row
        // 36 at column (pose-4)*26; pose 4 is placed 2 pixels further right than poses 5 and 6.
        if (pose < 4) {
            g.drawRegion(GraphicsAssets.instance.ribbonImage, pose * 18, 18, 18, 18, 0, this.currentX + 8, this.currentY + 22, 20);
        } else if (pose == 4) {
            g.drawRegion(GraphicsAssets.instance.ribbonImage, (pose - 4) * 26, 36, 26, 31, 0, this.currentX + 7, this.currentY + 10, 20);
        } else {
            g.drawRegion(GraphicsAssets.instance.ribbonImage, (pose - 4) * 26, 36, 26, 31, 0, this.currentX + 5, this.currentY + 10, 20);
        }
    }

    public static void cinitclone() {
        frameMap = new int[]{2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 0, 1};
    }

    public static void clears() {
        frameMap = null;
    }
}
