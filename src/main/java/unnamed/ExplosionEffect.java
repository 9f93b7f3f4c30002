/*
 * Animates a ring of particles moving outward from one point, each drawn with one of four weather
 * sprites. init seeds the particles at the centre and loads the sprites, update places every
 * particle at a shared radius that grows by 4 per call, and paint draws them while active. Once
 * the radius passes maxRadius, the effect switches itself off and releases its data.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

public final class ExplosionEffect extends Effect {
    private int maxRadius = 80;
    private int angleStep = 36; 
    private AnimatedSprite[] particleImages;

    public final void init(int x, int y)
    {
        super.init(x, y);
        particles.removeAllElements();
        // 360 / 36 is 10 and the bound is inclusive, so 11 particles are created, all starting on
        // the centre point.
        for (int i = 0; i <= (360 / angleStep); i++) 
        {
            Particle p = new Particle(x, y);
            p.stage = 2;
            particles.addElement(p);
        }
        particleImages = new AnimatedSprite[4];
        for (int i = 0; i < 4; i++) 
        {
            // Particle j is later drawn with image j % 4, so the four frames repeat around the
            // ring.
            particleImages[i] = new AnimatedSprite(GraphicsAssets.instance.weatherFrames[i], 7, 7);
        }
	}
	
	public final void paint(Graphics g)
	{
        if (active)
        {
            int count = particles.size();
            for (int j = 0; j < count; j++) 
            {
                Particle p = (Particle)particles.elementAt(j);
                particleImages[j % 4].draw(3, p.x, p.y, Sprite.TRANS_NONE, g);
            }
        }
    }

	public final void update()
	{
        if (active)
        {
            int count = particles.size();
            for (int i = 0; i < count; i++) 
            {
                Particle p = (Particle)particles.elementAt(i);
                // Particle i sits at angle i * angleStep and distance counter from position, so
                // all particles share one radius.
                int radians = i * angleStep;
                p.x = (int)((Math.sin(radians) * counter) + position.x);
                p.y = (int)((Math.cos(radians) * counter) + position.y);
            }
            counter += 4;
            // Past maxRadius the effect turns off and drops its particles and images; paint and
            // update then do nothing because active is false.
            if (counter > maxRadius) 
            {
                active = false;
                particles.removeAllElements();
                particles = null;                   
                int l = particleImages.length;
                for (int i = 0; i < l; i++) particleImages[i] = null;
                particleImages = null;
            }
        }
	}
    
}
