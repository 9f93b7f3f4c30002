package game;

import javax.microedition.lcdui.Graphics;

public final class SpriteMenuItem extends MenuItem {

    private final AnimatedSprite sprite;

    SpriteMenuItem(ShopMenuAction shopAction, String text, Action action, AnimatedSprite sprite) {
        super(text, action);
        this.sprite = sprite;
    }

    public final void paint(Graphics g, int x, int y) {
        // Paints the sprite's icon instead of text, so sprite must not be null.
        this.sprite.paint(g, x, y);
    }
}
