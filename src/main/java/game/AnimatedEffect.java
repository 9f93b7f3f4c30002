/*
 * A short-lived sprite animation. start picks a frame set by type. update flips frames every fifth
 * tick and clears active once timer passes 40. paint draws from the shared Assets sprites only
 * while active.
 */
package game;

import javax.microedition.lcdui.Graphics;

public final class AnimatedEffect extends Widget {
    private int effectType;
    private int frame;
    private int baseFrame;
    private int phase;

    public final void start(int type, int x, int y) {
        super.start(x, y);
        this.effectType = type;
        // Types 0 and 1 select base frames 6 and 3 of spriteJ. Type 2 uses spriteC and resets
        // phase. Any other type keeps the baseFrame from an earlier run.
        switch (this.effectType) {
            case 0:
                this.baseFrame = 6;
                break;
            case 1:
                this.baseFrame = 3;
                break;
            case 2:
                this.baseFrame = 0;
                this.phase = 0;
                break;
        }
        // Resetting frame makes each run begin on baseFrame.
        this.frame = 0;

    }

    public final void paint(Graphics g) {
        if (this.active) {
            if (this.effectType == 2) {
                Assets.instance.spriteC.paint(0, this.position.x, this.position.y, this.phase, g);
            } else {
                // frame % 2 alternates between baseFrame and baseFrame + 1, so type 1 shows frames
                // 3, 4, 3, 4.
                Assets.instance.spriteJ.paint(this.baseFrame + frame % 2, this.position.x, this.position.y, 0, g);
            }

        }
    }

    public final void update() {
        if (this.active) {
            ++this.timer;
            // On every fifth tick the frame advances. For type 2, phase toggles 0 → 5 → 0, since 5
            // - 0 = 5 and 5 - 5 = 0, and is passed as the fourth paint argument.
            if (this.timer % 5 == 0) {
                ++this.frame;
                if (this.effectType == 2) {
                    this.phase = 5 - this.phase;
                }
            }

            // The effect ends on the first tick where timer reaches 41.
            if (this.timer > 40) {
                this.active = false;
            }

        }
    }
}
