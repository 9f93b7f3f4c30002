/*
 * Moves one animated sprite along a short path whose sprite, motion and ending depend on a type
 * code chosen in start. Types 0, 3 and 9 to 12 each pick a sprite; update advances frames through
 * advance and moves the sprite on each call, and paint draws the current frame centred on
 * position. When a path ends, update clears active; type 0 also settles the shared fishing or
 * training state in FarmScreen and TrainingMenu at that moment.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

import main.GameCanvas;

public final class FloatingEffect extends Effect {
    private AnimatedSprite floatImage;
    private int horizontalVelocity;
    private int verticalVelocity;
    private int frameIndex;
    private int frameTimer;
    private byte effectType;
    private byte phase;

	public final void start(int x, int y, int dx, int dy, byte type)
	{
        super.init(x, y);
        horizontalVelocity = dx;
        verticalVelocity = dy;
		effectType = type;
        frameIndex = 0;
        frameTimer = 0;
        phase = 0;

        // Types not listed here leave floatImage as it was.
        switch (effectType)
		{
			case 0:
				floatImage = new AnimatedSprite(GraphicsAssets.instance.barImage, 30, 30);
				return;
			case 3:
				floatImage = new AnimatedSprite(GraphicsAssets.instance.frameImage, 10, 10);
				return;
			case 9:
				floatImage = new AnimatedSprite(GraphicsAssets.instance.weatherFrames[0], 7, 7);
				return;
			case 10:
				floatImage = new AnimatedSprite(GraphicsAssets.instance.weatherFrames[1], 7, 7);
				return;
			case 11:
				floatImage = new AnimatedSprite(GraphicsAssets.instance.weatherFrames[2], 7, 7);
				return;
			case 12:
				floatImage = new AnimatedSprite(GraphicsAssets.instance.weatherFrames[3], 7, 7);
				return;
		}
	}

    public final void update()
    {
        switch (effectType)
        {
            case 0:
            {
                // Type 0 rises: y drops by a speed that grows by 1 each step, while counter is at
                // most 10 and the sprite hasn't passed the top edge.
                if (counter <= 10 && position.y >= 0)
                {
                    advance(1);
                    // advance(1) bumps frameIndex on every second call, and this cap holds it on
                    // frame 4 once reached.
                    if (frameIndex > 4) frameIndex = 4;
                    position.x += horizontalVelocity;
                    position.y -= verticalVelocity;
                    verticalVelocity++;
                }
                else
                {
                    // With a fishing throw pending, result 1 removes the float and ends fishing,
                    // result 2 removes the notices with id 9 from animal items and NPCs, and both
                    // show the stored fish message; the result is then set to -1 so it is handled
                    // once.
                    if (FarmScreen.fishingActive)
                    {
                    	if (FarmScreen.fishResult == 1)
                		{
                            FarmScreen.fishingFloat = null;
                            FarmScreen.fishingActive = false;
                            GameCanvas.showMessage(FarmScreen.fishMessage);
                        }
                    	else if (FarmScreen.fishResult == 2) 
                    	{
                    		FarmScreen.removeNotice(FarmDataStore.getInstance().animalItems, 9);
                    		FarmScreen.removeNotice(FarmScreen.getInstance().npcs, 9);
                    		GameCanvas.showMessage(FarmScreen.fishMessage);
                    	}
                    	FarmScreen.fishResult = -1;
                    }
                    else 
                    {                    	
                    	// Outside fishing, a training state of 0 shows a fixed message and moves
                    	// to -1 so the message appears once.
                    	if (TrainingMenu.state == 0)
                    	{
                            GameCanvas.showMessage("Chúc bạn may mắn lần sau");
                            TrainingMenu.state = -1;
                    	}
                    }
                    active = false;
                    return;
                }
                break;
            }
            case 3:
            {
                if (effectType == 3)
                {
	                advance(1);
	                // Combined with advance(1) and the wrap, a start at 0 gives the frame sequence
	                // 4, 4, 8, 4, 8, 4, so it stays between 4 and 8.
	                frameIndex += 4;
	                if (frameIndex > 8) frameIndex = 4;
                }
                // Type 3 falls: y grows by a speed that increases each step, until counter passes
                // 20 or the sprite drops below the screen.
                if (counter <= 20 && position.y <= GameCanvas.screenHeight)
                {
                    position.x += horizontalVelocity;
                    position.y += verticalVelocity;
                    verticalVelocity++;
                }
                else 
                {
                	active = false;
                	return;
                }
                break;
            }

            case 9: case 10: case 11: case 12:
            {
                advance(4);
                // Types 9 to 12 move only while counter is at most 0, so once counter has risen
                // above 0 the next update ends the effect.
                if (counter <= 0 && position.y <= GameCanvas.screenHeight)
                {
                    position.x += horizontalVelocity;
                    position.y += verticalVelocity;
                    verticalVelocity++;
                }
                else
                {
                    active = false;
                    return;
                }
            }
        }
        // Only paths that keep going reach this increment, because every ending branch returns
        // first.
        counter++;
    }
    
    
    /**
     * Moves frameIndex on once every max + 1 calls; with max 4, every fifth call.
     */
    private void advance(int max)
    {
        frameTimer++;
        if (frameTimer > max)
        {
            frameIndex++;
            frameTimer = 0;
        }
    }

    public final void paint(Graphics g)
    {
        // Each supported type draws the same way, centred on position; any other type draws
        // nothing.
        switch (effectType)
        {
            case 0:
            {
            	floatImage.draw(frameIndex, position.x, position.y, Sprite.TRANS_NONE, Graphics.VCENTER | Graphics.HCENTER, g);
            	return;
            }
            case 3:
            case 9:
            case 10:
            case 11:
            case 12:
            {
                floatImage.draw(frameIndex, position.x, position.y, Sprite.TRANS_NONE, Graphics.VCENTER | Graphics.HCENTER, g);
                return;
            }
        }
   }
}
