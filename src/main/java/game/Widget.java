/*
 * Base for timed screen effects. start activates the effect at a position, resets its timer and
 * appends it to GameScreen.effects; subclasses supply update and paint.
 */
package game;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public abstract class Widget
{
    protected Vector items;
    public boolean active;
    public ScreenPoint position;
    protected int timer;

    public Widget() {
        super();
        this.items = new Vector();
        this.active = false;
        this.position = new ScreenPoint();
    }

    public void start(final int x, final int y) {
        this.active = true;
        this.position.x = x;
        this.position.y = y;
        this.timer = 0;
        // Vector.addElement does not check for duplicates, so starting an effect that is already
        // in the list adds it a second time.
        GameScreen.effects.addElement(this);
    }

    public abstract void update();

    public abstract void paint(final Graphics g);
}
