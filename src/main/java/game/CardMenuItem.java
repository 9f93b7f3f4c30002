/*
 * Menu entry whose face is drawn by a TimedCard instead of as text; its text and action still go
 * to MenuItem.
 */
package game;

import javax.microedition.lcdui.Graphics;

public final class CardMenuItem extends MenuItem {
    private final TimedCard card;
    CardMenuItem(OpenItemsAction owner, String text, Action action, TimedCard card) {
        super(text, action);
        this.card = card;
    }

    public final void paint(Graphics graphics, int x, int y) {
        this.card.paint(graphics, x, y);
    }
}
