/*
 * Particle effect that drops a few small sprites straight down from an origin. Each sprite that
 * falls more than 50 pixels below the origin is respawned. After lifeTime updates the effect turns
 * inactive and releases its particles and sprites. count and lifeTime are read by initAt and
 * update, so set them before starting.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class FlyingSwarm extends Effect {

    /**
     * Particles start up to 10 pixels right of x with speed 2 to 4. All four weather sheets load
     * as 7-by-7 sprites, and particle i uses sheet i % 4.
     */
    public final void initAt(int x, int y) {
        Fish p;
        super.initAt(x, y);
        particles.removeAllElements();
        for (int i = 0; i < count; i++) {
            p = new Fish(GameUtils.randomBelow(10) + x, y);
            p.speed = 4 - GameUtils.randomBelow(3);
            particles.addElement(p);
        }
        frames = new AnimatedSprite[4];
        for (int i = 0; i < 4; i++) {
            frames[i] = new AnimatedSprite(GraphicsAssets.instance.weatherFrames[i], 7, 7);
        }
    }

    /**
     * Single-sheet variant: particles spread over only 3 pixels, and snowType selects the weather
     * sheet.
     */
    public final void initAt(int x, int y, int snowType, int height) {
        Fish p;
        super.initAt(x, y);
        particles.removeAllElements();
        for (int i = 0; i < count; i++) {
            p = new Fish(GameUtils.randomBelow(3) + x, y);
            p.speed = 4 - GameUtils.randomBelow(3);
            particles.addElement(p);
        }
        frames = new AnimatedSprite[1];
        frames[0] = new AnimatedSprite(GraphicsAssets.instance.weatherFrames[snowType], 7, 7);
    }

    public final void paint(Graphics g) {
        if (active) {
            int size = particles.size();
            for (int i = 0; i < size; i++) {
                Fish p = (Fish) particles.elementAt(i);
                frames[i % frames.length].draw(p.x, p.y, 0, g);
            }
        }
    }

    public final void update() {
        if (active) {
            int i = 0;
            Fish p;
            int size = particles.size();
            for (i = 0; i < size; i++) {
                p = (Fish) particles.elementAt(i);
                p.y += p.speed;
                // respawn particles that fell too far below the origin
                if (p.y > origin.y + 50) {
                    particles.removeElementAt(i);
                    p = new Fish(GameUtils.randomBelow(10) + origin.x, origin.y);
                    p.speed = 4 - GameUtils.randomBelow(3);
                    particles.insertElementAt(p, i);
                }
            }
            // With the default lifeTime of 50, the 51st update deactivates the effect. From then
            // on paint and update do nothing, because active is false.
            elapsed++;
            if (elapsed > lifeTime) {
                active = false;
                particles.removeAllElements();
                particles = null;
                for (int len = frames.length, j = 0; j < len; j++) {
                    frames[j] = null;
                }
                frames = null;
            }
        }
    }

    public int lifeTime = 50;
    public int count = 5;
    private AnimatedSprite frames[];

}
