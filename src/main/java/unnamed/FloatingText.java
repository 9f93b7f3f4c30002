/*
 * Shows a text label that drifts upward. startText stores the text, font and colour at a position,
 * and updateEffect raises it 2 pixels per tick until it expires.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class FloatingText extends Effect {

    private String text;
    private int font;
    private int color;

    public final void startText(String text, int x, int y, int font, int color) {
        super.setPosition(x, y);
        this.text = text;
        this.color = color;
        this.font = font;
    }

    public final void drawEffect(Graphics g) {
        if (active) {
            Font2.drawString(g, text, position.x, position.y, font, color, 3);
        }
    }

    public final void updateEffect() {
        if (active) {
            position.y -= 2;
            age++;

            // Starting from age 0, it expires after 31 updates, about 62 pixels above where it
            // started.
            if (age > 30) {
                active = false;
            }
        }
    }
}
