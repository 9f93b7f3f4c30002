/*
 * Shared scroll indicator: setRange sizes the thumb, setValue moves it, and drawBar paints it as a
 * 4 px column.
 */
package game;

import javax.microedition.lcdui.Graphics;

public final class ProgressBar {
    private int range;
    private int barHeight;
    private int pixelValue;
    private static ProgressBar instance;
    private int fillOffset;
    private int percent = 100;
    private static boolean finished;
    private static boolean dirty;

    public static ProgressBar getInstance() {
        if (instance == null) instance = new ProgressBar();
        return instance;
    }

    /**
     * The thumb takes max/target of the bar, at least 2 percent; value is first turned into a
     * percentage of range. For example, with max 100, target 400 and value 150: percent 25, range
     * 300, pixelValue 50, fillMax 75, fillOffset 37.
     */
    public final void setRange(int max, int target, int value) {
        barHeight = max;
        percent = 100;
        range = target - max;
        if (target > max) {
            percent = max * 100 / target;
            if (percent < 2) percent = 2;
            pixelValue = value * 100 / range;
            int fillMax = max - (percent * max) / 100;
            fillOffset = (pixelValue * fillMax) / 100;
        }
        // True when target <= max, meaning there is nothing to scroll; setValue then returns
        // before it could divide by a range of 0 or less.
        finished = range + max <= max;
        dirty = true;
    }

    public final void setValue(int value, int max) {
        if (finished) return;
        pixelValue = value * 100 / range;
        int fillMax = barHeight - (percent * barHeight) / 100;
        fillOffset = (pixelValue * fillMax) / 100;
        // Keeps the thumb's offset within barHeight - 3.
        if (fillOffset > barHeight - 3) fillOffset = barHeight - 3;
        if (value != max) {
            dirty = true;
            return;
        }
        // Reaching max hides the bar until a later call sets dirty again.
        dirty = false;
    }

    public final void drawBar(Graphics g, int x, int height) {
        if (finished || !dirty) return;
        g.setClip(x, 0, 4, barHeight);
        g.setColor(0x541c07);
        g.fillRect(x, 1 + fillOffset, 4, (percent * barHeight) / 100 - 2);
    }

    public static void clears() {
        instance = null;
        finished = false;
        dirty = false;
    }
    
    static {
        Static.regClass(29);
        cinitclone();
    }

    public static void cinitclone() {
        finished = false;
        dirty = false;
    }
}
