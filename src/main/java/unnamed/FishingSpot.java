/*
 * A 22x22 map spot that owns a CropSlot used as a fishing line and a Vector of Fish. Each tick,
 * updateFish animates the line while it holds an index, adds a fish when the line signals ready,
 * and moves the fish: state 0 fish bob between the bottom edge and 50 px above it, and state 1
 * fish rise and are removed past 80 px. scareFish and resetFish switch every fish to state 1.
 * startFishing sets up the line and empties the fish list. All spots share one fish sprite, built
 * by cinitclone and dropped by clears.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class FishingSpot extends ItemCard {
	public CropSlot fishingLine;
    public Vector fishes = new Vector();
    /**
     * Frames are 11x11 and are drawn at the fish position minus 5 so that they are centred.
     */
    private static Sprite fishSprite;
    /**
     * Counts ticks since the last fish was added while the line is active; it resets to 0 when the
     * line signals ready.
     */
    private int waitTicks = 0;
	
	static {
		Static.regClass(22);
		cinitclone();
	}
    
    public FishingSpot(){
        this.width = 22;
        this.height = 22;
        this.fishingLine = new CropSlot();
    }

    /**
     * Keeps the line's selection in step with the spot's.
     */
    public final void setSelected(boolean b){
        super.setSelected(b);
        this.fishingLine.setSelected(b);
    }

    /**
     * Anchor 3 is HCENTER|VCENTER, so (x, y) is the centre of the spot image.
     */
    public final void drawBase(Graphics g, int x, int y){
        g.drawImage(Assets.Images.spotImage, x, y, 3);
        Assets.Images.drawSpotFrame(g, this.index -1 , (x - 11),(y - 15), 0);
    }

    public final void paintIcon(Graphics g, int x, int y){
        if(this.marked){
            // groupId serves as a blink counter: values 1-4 draw the frame, 5-11 skip it, and 11
            // resets it to 0, giving 4 ticks on and 7 off.
            if (++this.groupId < 5){
                Assets.Images.drawSpotFrame(g, this.index -1 , (x - 11),(y - 11), 0);
            } else if (this.groupId > 10){
                this.groupId = 0;
            }
            if(this.selected)
                Assets.Images.drawArrowFrame(g, 1, x - 10, ((y - this.height/2) -21), 0);
        }else{
            // The arrow rises by the line's height, except in phase -49, where it stays 60 px
            // above y.
            if (this.selected && this.fishingLine.phase != -49)
                Assets.Images.drawArrowFrame(g, 0, x - 10, (((y - this.height/2) - 21) - this.fishingLine.height), 0);
            else if (this.selected && this.fishingLine.phase == -49)
                Assets.Images.drawArrowFrame(g, 0, x - 10, (y - 60), 0);
            // Index -1 marks an empty spot, so neither the frame nor the line is drawn.
            if (this.index != -1){
                Assets.Images.drawSpotFrame(g, this.index -1 , (x - 11),(y - 11), 0);
                this.fishingLine.paintIcon(g, x, y - 11);
            }
            // The spot's bottom edge, where falling fish come to rest.
            int limit = y + this.height/2;
            for (int i = 0; i < this.fishes.size(); i++) {
                Fish fish = (Fish) this.fishes.elementAt(i);
                // a fish resting on the bottom line shows the still frame
                if(fish.y==limit){
                    fishSprite.drawFrame(0, (fish.x -5), (fish.y - 5), 0, g);
                }else{
                    fishSprite.drawFrame((fish.tick%5), (fish.x -5), (fish.y - 5), 0, g);
                }
            }
        }
    }

    /**
     * Fills the list up to 5 fish, each placed at a random offset from GameUtils.randomBelow(width
     * / 2) to the right of centre, starting with velocity -7.
     */
    public final void spawnFish(int centerX, int centerY) {
        while (this.fishes.size() < 5) {
            int dx = GameUtils.randomBelow(this.width / 2);
            Fish newFish = new Fish(centerX + dx, centerY, -7);
            newFish.tick = 0;
            this.fishes.addElement(newFish);
        }
    }

    /**
     * A ready signal is consumed here: at most one fish is added per signal, and only when fewer
     * than 5 exist.
     */
    public final void updateFish(int centerX, int centerY){
        int startY;
        if(this.fishingLine.index != -1){
            this.waitTicks++;
            this.fishingLine.animate();
            if (this.fishingLine.ready){
                if (this.fishes.size() < 5){
                    int dx = GameUtils.randomBelow(this.width / 2);
                    Fish fish;
                    (fish = new Fish(centerX + dx, centerY, -7)).tick = 0;
                    this.fishes.addElement(fish);
                }
                this.waitTicks = 0;
                this.fishingLine.ready = false;
            }
        }
		startY = centerY + this.height / 2;
        for(int i = 0; i< this.fishes.size(); i++){
            Fish fish = (Fish)this.fishes.elementAt(i);
            if (fish.state == 0) {
                // Moves by velocity times tick squared over 200, truncated. With velocity -7 at
                // tick 10 that is -3.5, so y 100 becomes 96.
                fish.y = (int) (fish.y + ( 1.0 * fish.velocity * fish.tick * fish.tick) / 200.0);
                // When the fish reaches 50 px above the bottom it is held there, gets velocity 9
                // and restarts its tick count, so it falls back down.
                if (fish.y < startY - 50) {
                    fish.velocity = 9;
                    fish.y = startY - 50;
                    fish.tick = 0;
                }
                // At the bottom its velocity becomes 0, so it stays there and is painted with the
                // still frame.
                if (fish.y > startY) {
                    fish.velocity = 0;
                    fish.y = startY;
                }
            }else{
                // Rising fish climb velocity px per tick and leave the list once more than 80 px
                // above the bottom.
                fish.y -= fish.velocity;
                if(fish.y < startY - 80){
                    this.fishes.removeElementAt(i);
                }
            }
            fish.tick++;
        }
    }

    /**
     * Every fish starts rising at speed 4 + randomBelow(3) % 3, and then the line is reset.
     */
    public final void scareFish() {
        for (int i = 0; i < this.fishes.size(); i++) {
            Fish fish = (Fish) this.fishes.elementAt(i);
            fish.tick = 0;
            fish.state = 1;
            fish.velocity = 4 + GameUtils.randomBelow(3) % 3;
        }
        this.fishingLine.reset();
    }

    /**
     * Updates the line; when it reaches phase -49, all fish rise away and the line's counters are
     * cleared.
     */
    public final void updateLine(){
        if (this.fishingLine != null){
            this.fishingLine.update();
            if(this.fishingLine.phase == -49)
                this.resetFish();
        }
    }

    /**
     * Same fish handling as scareFish, but the line only clears its counters instead of being
     * reset.
     */
    public final void resetFish(){
        for (int i = 0; i < this.fishes.size(); i++) {
            Fish fish = (Fish) this.fishes.elementAt(i);
            fish.tick = 0;
            fish.state = 1;
            fish.velocity = 4 + GameUtils.randomBelow(3) % 3;
        }
        this.fishingLine.clearCounters();
    }

    /**
     * True once the line has recorded at least one hit.
     */
    public final boolean hasBite(){
        if (this.fishingLine.hitCount > 0)
            return true;
        return false;
    }

    /**
     * Index -1 stops updateFish from animating the line and hides it in paintIcon; the timer goes
     * back to the full duration.
     */
    public final void resetLine(){
        this.fishingLine.phase = -1;
        this.fishingLine.timeLeft = this.fishingLine.duration;
        this.fishingLine.level = -1;
        this.fishingLine.index = -1;
        this.fishingLine.height = 0;
    }

    /**
     * Any fish left from the previous session are removed.
     */
    public final void startFishing(CropItem crop, short duration){
        this.fishingLine.init(crop, duration);
        this.fishes.removeAllElements();
    }

    public final void setIndex (int index){
        this.index = index;
    }

    public final void paintInfo(Graphics g, int x, int y, int w, int h){};
    /**
     * Combined spot and line height, never less than 15; a bare 22 px spot with a zero-height line
     * gives 22.
     */
    public final int getLineHeight(){
        if( (this.height + this.fishingLine.height) > 15 )
            return (this.height + this.fishingLine.height);
        else
            return 15;
    }

    /**
     * The label is drawn only while the line holds an index.
     */
    public final void drawLine(Graphics g, int x, int y){
        if (this.fishingLine.index != -1){
            this.fishingLine.drawLabel(g, x, y - 11);
        }
    }

	/**
	 * Called from the static initialiser, so the sprite exists before any spot is painted.
	 */
	public static void cinitclone(){
		fishSprite = new Sprite(Assets.Images.fishImage, 11, 11);
	}
	
    public static void clears(){
		fishSprite = null;
	}
}
