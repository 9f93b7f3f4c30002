/*
 * Offers one interface for drawing and measuring text with either a custom Font2 or a platform
 * Font, choosing the path from the target's type, which is fixed at construction. drawOutlined
 * makes a one-pixel outline by drawing the text at all eight neighbouring offsets first.
 */
package game;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public final class TextRenderer {
    private Object target;
    private boolean usesCustomFont;

    public TextRenderer(Object object) {
        this.target = object;
        this.usesCustomFont = object instanceof Font2;
    }

    private int drawText(Graphics graphics, String string, int n, int n2, int n3) {
        int n4 = string.length();
        if (this.usesCustomFont) {
            return ((Font2)this.target).drawSubstring(graphics, string, 0, n4, n, n2, n3);
        }
        if (this.target instanceof Font) {
            graphics.setFont((Font)this.target);
            graphics.drawSubstring(string, 0, n4, n, n2, n3);
            return ((Font)this.target).substringWidth(string, n4, 0);
        }
        // A target of neither type draws nothing and reports a width of 0.
        return 0;
    }

    public final int charWidth2(char c) {
        if (this.usesCustomFont) {
            return ((Font2)this.target).charWidth(c);
        }
        // Any target that is not a Font2 is cast to Font here, so another type throws
        // ClassCastException.
        return ((Font)this.target).charWidth(c);
    }

    public final int stringWidth(String string) {
        int n = string.length();
        if (this.usesCustomFont) {
            return ((Font2)this.target).stringWidth(string, 0, n);
        }
        return ((Font)this.target).substringWidth(string, 0, n);
    }

    public final void drawOutlined(Graphics graphics, int n, String string, int n2, int n3, int n4) {
        int n5;
        int n6;
        int n7 = graphics.getColor();
        graphics.setColor(n);
        for (n5 = -1; n5 <= 1; ++n5) {
            for (n6 = -1; n6 <= 1; ++n6) {
                if (n5 == 0 && n6 == 0) continue;
                this.drawText(graphics, string, n2 + n6, n3 + n5, n4);
            }
        }
        // Restoring the caller's colour before the centre pass means the main text uses that
        // colour and the Graphics colour is left as it was found.
        graphics.setColor(n7);
        this.drawText(graphics, string, n2, n3, n4);
    }
}
