/*
 * Item card drawn as an icon with a short spark animation played over it. paintIcon draws the
 * icon, and while frame is below 7 it draws three sparks and advances frame; updateMarker counts
 * groupId up and, once it passes a limit that grows with iconId, resets frame to 0 so the sparks
 * play again. The spark sprite and frame table are static, built by cinitclone when the class
 * loads and released by clears.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class AnimatedMarker extends ItemCard {

    private static AnimatedSprite sparkSprite;
    private int frame;
    private int tick;
    private static byte[] frameSequence;

    static {
        Static.regClass(14);
        cinitclone();
    }

    public AnimatedMarker() {
        this.frame = 0;
        this.tick = 0;
        this.height = 21;
        this.width = 21;
        this.groupId = 0;
    }

    public final void drawMarker(final Graphics graphics, int x, final int y) {
        // x is taken as the centre: the image is drawn 10 pixels to its left.
        x -= 10;
        if (this.iconId == -99) {
            // Icon id -99 selects the fence image instead of a sprite; anchor 20 is Graphics.TOP |
            // Graphics.LEFT.
            graphics.drawImage(GraphicsAssets.instance.fenceImage, x, y - 10, 20);
        } else {
            GraphicsAssets.instance.drawSprite2(graphics, this.iconId - 1, x, y - 10, 0);
        }
    }

    @Override
    public final void paintInfo(final Graphics graphics, final int n, final int n2, final int n3, final int n4) {
    }

    public final void updateMarker() {
        if (this.iconId != -1) {
            ++this.groupId;
            // With iconId 2 the limit is 106, so the reset happens on the call that makes groupId
            // 107.
            if (this.groupId > 100 + this.iconId * 3) {
                this.groupId = 0;
                this.frame = 0;
            }
        }
    }

    public final void paintIcon(final Graphics graphics, int x, final int y) {
        x -= 10;
        if (this.selected) {
            GraphicsAssets.instance.drawSprite10(graphics, 0, x, y + this.height / 2, 3);
        }
        if (this.iconId >= 0) {
            GraphicsAssets.instance.drawSprite2(graphics, this.iconId - 1, x, y, 0);
            if (this.frame < 7) {
                AnimatedMarker.sparkSprite.drawFrame(AnimatedMarker.frameSequence[this.frame], x + 10, y + 5, 0, graphics);
                AnimatedMarker.sparkSprite.drawFrame(AnimatedMarker.frameSequence[this.frame], x + 5, y, 0, graphics);
                AnimatedMarker.sparkSprite.drawFrame(AnimatedMarker.frameSequence[this.frame], x, y + 10, 0, graphics);
                ++this.tick;
                // Each sequence entry stays for three paints, so the seven entries take 21 paints,
                // then sparks stop until updateMarker resets frame.
                if (this.tick > 2) {
                    ++this.frame;
                    this.tick = 0;
                }
            }
        }
    }

    public static void cinitclone() {
        AnimatedMarker.frameSequence = new byte[]{0, 1, 2, 3, 2, 1, 0};
        AnimatedMarker.sparkSprite = new AnimatedSprite(GraphicsAssets.instance.weatherFrames[2], 7, 7);
    }

    /**
     * After this, cinitclone must run again before paintIcon can draw sparks.
     */
    public static void clears() {
        AnimatedMarker.sparkSprite = null;
        AnimatedMarker.frameSequence = null;
    }
}
