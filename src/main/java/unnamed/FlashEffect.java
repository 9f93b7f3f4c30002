/*
 * Plays a brief blinking effect at a point. startEffect picks a fence-frame pair or the soil
 * variant by mode, updateEffect advances the shared age tick, and drawEffect renders the current
 * frame while the effect is active.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class FlashEffect extends Effect {

    private int mode;
    private int frameCount;
    private int frameIndex;
    private int offset;

    public final void startEffect(int mode, int x, int y) {
        super.setPosition(x, y);
        this.mode = mode;
        // Mode 0 alternates fence frames 6 and 7, and mode 1 alternates frames 3 and 4. Any other
        // mode keeps the previous frameIndex.
        switch (mode) {
            case 0:
                frameIndex = 6;
                break;
            case 1:
                frameIndex = 3;
                break;
            case 2:
                frameIndex = 0;
                offset = 0;
                break;
        }
        frameCount = 0;
    }

    public final void drawEffect(Graphics g) {
        if (!active) {
            return;
        }
        if (mode == 2) {
            GraphicsAssets.instance.soilSprite.drawFrame(0, position.x, position.y, offset, g);
        } else {
            GraphicsAssets.instance.fenceSprite.drawFrame(frameIndex + frameCount % 2, position.x, position.y, 0, g);
        }
    }

    public final void updateEffect() {
        if (!active) {
            return;
        }
        age++;

        // Every fifth tick flips the frame parity. In mode 2 it also toggles offset 0 → 5 → 0.
        if (age % 5 == 0) {
            frameCount ++;
            if (mode == 2) {
                offset = 5 - offset;
            }
        }

        // Deactivates once age exceeds 40, giving about eight flips.
        if (age > 40) {
            active = false;
        }
    }
}
