/*
 * Short particle effect: points start near an origin, fall by a speed set for each point on every
 * update, and are drawn with 7x7 sprites until a frame budget runs out. start() uses all four
 * shared images and a wider horizontal spread; startSingle() uses one chosen image and a narrower
 * spread. update() moves the points and respawns any that fall 50 pixels below the origin. After
 * maxFrames updates the effect deactivates and releases its points and sprites.
 */
package game;

import javax.microedition.lcdui.Graphics;

public final class RunnerTrack extends Widget {

    /**
     * Number of update calls the effect lasts, counted by timer.
     */
    public int maxFrames  = 50;
    /**
     * Number of points created per start; start reads it, so set it before calling start.
     */
    public int itemCount  = 5;
    private Sprite[] frames;

    public final void start(int x, int y) {
        super.start(x, y);
        this.items.removeAllElements();

        ScreenPoint point;
        for(int i = 0; i < this.itemCount; ++i) {
            (point = new ScreenPoint(GameUtil.randomInt(10) + x, y)).anchor = 4 - GameUtil.randomInt(3);
            this.items.addElement(point);
        }

        this.frames = new Sprite[4];

        for(int i = 0; i < 4; ++i) {
            this.frames[i] = new Sprite(Assets.instance.fourImages[i], 7, 7);
        }

    }

    /**
     * Works like start but with a narrower random spread, and every point is drawn with the single
     * image at imageIndex.
     */
    public final void startSingle(int x, int y, int imageIndex, int unused) {
        super.start(x, y);
        this.items.removeAllElements();

        ScreenPoint point;
        for(int i = 0; i < this.itemCount; ++i) {
            (point = new ScreenPoint(GameUtil.randomInt(3) + x, y)).anchor = 4 - GameUtil.randomInt(3);
            this.items.addElement(point);
        }

        this.frames = new Sprite[1];
        this.frames[0] = new Sprite(Assets.instance.fourImages[imageIndex], 7, 7);
    }

    public final void paint(Graphics g) {
        if (this.active) {
            int size = this.items.size();

            for(int i = 0; i < size; ++i) {
                ScreenPoint point;
                // Points cycle through the sprites by index, so with four images point 5 uses
                // frames[1].
                this.frames[i % this.frames.length].paint((point = (ScreenPoint)this.items.elementAt(i)).x, point.y, 0, g);
            }
        }

    }

    public final void update() {
        if (this.active) {
            int size = this.items.size();

            ScreenPoint point;
            for(int i = 0; i < size; ++i) {
                point = (ScreenPoint)this.items.elementAt(i);
                ScreenPoint current = point;
                current.y += point.anchor;
                // points that fell 50 pixels below the origin start again at the top
                if (point.y > this.position.y + 50) {
                    // Replacing the point at the same index keeps the loop's size and order valid
                    // while it runs.
                    this.items.removeElementAt(i);
                    (point = new ScreenPoint(GameUtil.randomInt(10) + this.position.x, this.position.y)).anchor = 4 - GameUtil.randomInt(3);
                    this.items.insertElementAt(point, i);
                }
            }

            ++this.timer;
            if (this.timer > this.maxFrames) {
                this.active = false;
                this.items.removeAllElements();
                this.items = null;
                // size is reused to null each sprite slot before the array is released.
                size = this.frames.length;

                for(int i = 0; i < size; ++i) {
                    this.frames[i] = null;
                }

                this.frames = null;
            }

        }
    }
}
