/*
 * A text label that rises 2 pixels on every update while active and deactivates once timer exceeds
 * 30. It is drawn through Font2 with the color and font given to start, using anchor 3.
 */
package game;

import javax.microedition.lcdui.Graphics;

public final class FloatingText extends Widget {
    private String text;
    private int color;
    private int font;

    public final void start(String text, int x, int y, int color, int font) {
        super.start(x, y);
        this.text = text;
        this.font = font;
        this.color = color;
    }

    public final void paint(Graphics g) {
        if (this.active) {
            Font2.drawString(g, this.text, this.position.x, this.position.y, this.color, this.font, 3);
        }
    }

    public final void update() {
        if (this.active) {
            this.position.y -= 2;
            ++this.timer;
            if (this.timer > 30) {
                this.active = false;
            }
        }
    }
}
