package game;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * Card with a TimedCard bubble and up to five particles. ScreenPoint fields are reused per
 * particle: width counts ticks, height is 0 while resting and 1 once launched, and anchor is the
 * speed.
 */
public final class ChatBubbleView extends InfoCard
{
	public TimedCard bubble;

	public Vector particles = new Vector();

	private int elapsed = 0;

	private static Sprite particleSprite;

	static
	{
		Static.regClass(22);
		cinitclone();
	}

	public ChatBubbleView()
	{
		posX = 22;
		posY = 22;
		bubble = new TimedCard();
	}

	public final void setVisible(boolean value)
	{
		super.setVisible(value);
		bubble.setVisible(value);
	}

	public final void paint(Graphics graphics, int drawX, int drawY)
	{
		graphics.drawImage(Assets.instance.imageC, drawX, drawY, 3);
		Assets.instance.paintSlotE(graphics, id - 1, drawX - 11, drawY - 15, 0);
	}

	public final void drawMarker(Graphics graphics, int drawX, int drawY)
	{
		if (selected)
		{
			// Blinks the frame: drawn for the first 5 ticks of every cycle
			offset++;
			if (offset < 5)
				Assets.instance.paintSlotE(graphics, id - 1, drawX - 11, drawY - 11, 0);
			else if (offset > 10)
				offset = 0;
			if (visible)
			{
				Assets.instance.paintSlotJ(graphics, 1, drawX - 10, drawY - posY / 2 - 21, 0);
				return;
			}
		} else
		{
			// In phase -49 the marker stops following bubble.posY and sits at a fixed 60 pixels
			// above.
			if (visible && bubble.phase != -49)
				Assets.instance.paintSlotJ(graphics, 0, drawX - 10, drawY - posY / 2 - 21 - bubble.posY, 0);
			else if (visible && bubble.phase == -49)
				Assets.instance.paintSlotJ(graphics, 0, drawX - 10, drawY - 60, 0);
			if (id != -1)
			{
				Assets.instance.paintSlotE(graphics, id - 1, drawX - 11, drawY - 11, 0);
				bubble.drawMarker(graphics, drawX, drawY - 11);
			}
			// Particles on the ground line use frame 0. Airborne ones cycle through frames by tick
			// count mod 5.
			int i = drawY + posY / 2;
			for (int j = 0; j < particles.size(); j++)
			{
				ScreenPoint point;
				if ((point = (ScreenPoint)particles.elementAt(j)).y == i)
					particleSprite.paint(0, point.x - 5, point.y - 5, 0, graphics);
				else
					particleSprite.paint(point.width % 5, point.x - 5, point.y - 5, 0, graphics);
			}
		}
	}

	public final void spawnParticles(int originX, int originY)
	{
		// Fills up to five particles, so it does nothing when five already exist.
		while (particles.size() < 5)
		{
			int i = GameUtil.randomInt(posX / 2);
			ScreenPoint point;
			(point = new ScreenPoint(originX + i, originY, -7)).width = 0;
			particles.addElement(point);
		}
	}

	public final void updateParticles(int originX, int originY)
	{
		if (bubble.id != -1)
		{
			elapsed++;
			bubble.animate();
			// Each hit adds at most one particle, still capped at five, and restarts elapsed.
			if (bubble.hit)
			{
				if (particles.size() < 5)
				{
					int i = GameUtil.randomInt(posX / 2);
					ScreenPoint point;
					(point = new ScreenPoint(i + originX, originY, -7)).width = 0;
					particles.addElement(point);
				}
				elapsed = 0;
				bubble.hit = false;
			}
		}
		// The ground line sits posY / 2 below the origin.
		int j = originY + posY / 2;
		for (int k = 0; k < particles.size(); k++)
		{
			ScreenPoint point;
			if ((point = (ScreenPoint)particles.elementAt(k)).height == 0)
			{
				// Resting particles move by anchor * t * t / 200. For example, anchor -7 at t = 10
				// gives a 3.5-pixel rise, truncated by the int cast.
				point.y = (int)(point.y + 1.0D * point.anchor * point.width
						* point.width / 200.0D);
				// At 50 above ground the particle turns to fall with speed 9 and restarts its tick
				// count.
				if (point.y < j - 50)
				{
					point.anchor = 9;
					point.y = j - 50;
					point.width = 0;
				}
				// Landing sets speed 0, so it stays on the ground until launched.
				if (point.y > j)
				{
					point.anchor = 0;
					point.y = j;
				}
			} else
			{
				// Launched particles rise anchor pixels per tick and are dropped 80 pixels above
				// ground.
				point.y -= point.anchor;
				if (point.y < j - 80)
					particles.removeElementAt(k);
			}
			point.width++;
		}
	}

	/**
	 * Launches every particle with speed 4 plus randomInt(3) % 3, then resets the bubble.
	 */
	public final void launchParticles()
	{
		for (int i = 0; i < particles.size(); i++)
		{
			ScreenPoint point;
			(point = (ScreenPoint)particles.elementAt(i)).width = 0;
			point.height = 1;
			point.anchor = (4 + GameUtil.randomInt(3) % 3);
		}
		bubble.reset();
	}

	public final void checkBubble()
	{
		if (bubble != null)
		{
			bubble.update();
			// Once the bubble reaches phase -49, particles are relaunched on every call.
			if (bubble.phase == -49)
				shootParticles();
		}
	}

	/**
	 * Same launch as launchParticles, but it clears the bubble's hits instead of resetting it.
	 */
	public final void shootParticles()
	{
		for (int i = 0; i < particles.size(); i++)
		{
			ScreenPoint point;
			(point = (ScreenPoint)particles.elementAt(i)).width = 0;
			point.height = 1;
			point.anchor = (4 + GameUtil.randomInt(3) % 3);
		}
		bubble.clearHits();
	}

	public final boolean hasCharges()
	{
		if (bubble.hitCount > 0)
			return true;
		return false;
	}

	public final void resetBubble()
	{
		TimedCard bubble;
		(bubble = this.bubble).phase = -1;
		bubble.timeLeft = bubble.maxTime;
		bubble.neighborIndex = -1;
		// An id of -1 makes updateParticles and paintBubble skip the bubble.
		bubble.id = -1;
		bubble.posY = 0;
	}

	public final void loadBubble(ItemInfoCard item, short value)
	{
		bubble.setup(item, value);
		// Particles from the previous bubble are discarded.
		particles.removeAllElements();
	}

	public final void setMarker(int value)
	{
		id = value;
	}

	public final void paintRect(Graphics graphics, int rectX, int rectY, int rectWidth, int rectHeight)
	{
	}

	public final int getBubbleHeight()
	{
		// Never reports less than 15.
		if (posY + bubble.posY > 15)
			return posY + bubble.posY;
		return 15;
	}

	public final void paintBubble(Graphics graphics, int drawX, int drawY)
	{
		if (bubble.id != -1)
			bubble.drawLabel(graphics, drawX, drawY - 11);
	}

	public static void cinitclone()
	{
		// Needs Assets.instance ready; the sheet is cut into 11x11 frames.
		particleSprite = new Sprite(Assets.instance.imageH, 11, 11);
	}

	public static void clears()
	{
		particleSprite = null;
	}
}
