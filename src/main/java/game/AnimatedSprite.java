/*
 * Draws a marker card plus a short sparkle animation that is painted at three spots around it,
 * using one sprite and frame table shared by all instances. advance() counts ticks in offset and,
 * once the count passes its limit, rewinds offset and frameIndex so that drawMarker replays the
 * sparkle frames. drawMarker itself moves to the next frame every third call. The static
 * initializer registers the class and builds the shared sprite and frame table; clears() nulls
 * them, so cinitclone() has to run again before drawMarker can draw sparkles.
 */
package game;

import javax.microedition.lcdui.Graphics;

public final class AnimatedSprite extends InfoCard {

    public AnimatedSprite() {
        this.posY = 21;
        this.posX = 21;
        this.offset = 0;
    }

    private int              frameIndex    = 0;
    private int              frameTick     = 0;
    private static Sprite    sprite;
    private static byte[]    SPRITE_FRAMES;

    public final void paint(Graphics g, int x, int y) {
        // An id of -99 draws the fixed image; any other id is treated as 1-based, so slot id-1 is
        // drawn, shifted by -10 on both axes to centre it on x,y.
        if (this.id == -99) {
            g.drawImage(Assets.instance.imageL, x - 10, y - 10, 20);
        } else {
            Assets.instance.paintSlotB(g, this.id - 1, x - 10, y - 10, 0);
        }
    }

    public final void paintRect(Graphics g, int x, int y, int width, int height) {
    }

    public final void advance() {
        // An id of -1 counts no ticks. For id 5 the limit is 100 + 15 = 115, so the replay starts
        // on the 116th tick.
        if (this.id != -1) {
            ++this.offset;
            // restart the sparkle animation after a delay that grows with the marker
            if (this.offset > 100 + this.id * 3) {
                this.offset = 0;
                this.frameIndex = 0;
            }
        }

    }

    public final void drawMarker(Graphics g, int x, int y) {
        // The shift left by 10 centres the marker on x; the shadow from slot 0 of the J sheet is
        // drawn half of posY lower.
        x -= 10;
        if (this.visible) {
            Assets.instance.paintSlotJ(g, 0, x, y + this.posY / 2, 3);
        }

        if (this.id >= 0) {
            Assets.instance.paintSlotB(g, this.id - 1, x, y, 0);
            // SPRITE_FRAMES has seven entries, so frameIndex 7 ends the sparkle until advance()
            // resets it. frameTick makes each frame last three calls: it counts 1, 2, 3, and on 3
            // the frame steps.
            if (this.frameIndex < 7) {
                sprite.paint(SPRITE_FRAMES[this.frameIndex], x + 10, y + 5, 0, g);
                sprite.paint(SPRITE_FRAMES[this.frameIndex], x + 5, y, 0, g);
                sprite.paint(SPRITE_FRAMES[this.frameIndex], x, y + 10, 0, g);
                ++this.frameTick;
                if (this.frameTick > 2) {
                    ++this.frameIndex;
                    this.frameTick = 0;
                }
            }
        }

    }

    static {
        Static.regClass(14);
        cinitclone();
    }

    public static void cinitclone() {
        // The frames play 0, 1, 2, 3 and then back down to 0.
        SPRITE_FRAMES = new byte[]{0, 1, 2, 3, 2, 1, 0};
        sprite = new Sprite(Assets.instance.fourImages[2], 7, 7);
    }

    public static void clears() {
        sprite = null;
        SPRITE_FRAMES = null;
    }
}
