/*
 * Tracks one crop plot: its growth countdown, the grace countdown after it is grown, periodic
 * ready ticks, and the drawing of its plant, fence, bubbles and labels. init or setElapsed picks
 * the phase from the time left. update, called once per frame, steps timeLeft and graceTimer once
 * per 60 calls and moves phase from -52 through -51 and -50 to -49. animate toggles a two-pixel
 * bob that both painters use. paintIcon must run before drawLabel in a frame, because drawLabel
 * places its bubbles with the height that paintIcon stores.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import main.GameCanvas;

public final class CropSlot extends ItemCard
{
    /**
     * Stage code: -52 is the first half of growth, -51 the second half, -50 grown and counting
     * down grace, and -49 expired; reset sets -1, for which paintIcon draws no plant.
     */
    public int phase;
    public int duration;
    /**
     * Counts the ready ticks; reset, clearCounters and expiry all set it back to 0.
     */
    public int hitCount;
    /**
     * The number of second steps between ready ticks in the second half of growth; init loads it
     * from the item's unitPrice.
     */
    public short interval;
    public int totalTime;

    private int tickCounter;
    public int timeLeft;
    /**
     * A countdown in 60-frame steps; once it is zero or below, update expires the slot to phase
     * -49.
     */
    private int graceTimer;
    
    public boolean done;
    public boolean visible;
    public boolean ready;
    /**
     * pending marks a setElapsed call that still had time to grow, and started marks a setElapsed
     * call not yet followed by the grace reload; update reloads graceTimer only when both are set,
     * so the reload happens once per setElapsed.
     */
    private boolean pending;
    private boolean started;
    /**
     * The vertical bob in pixels, alternating between 0 and 2.
     */
    private int bobOffset;

    /**
     * Frame countdowns to the next timeLeft step and the next graceTimer step; each reloads to 60.
     */
    private int secondTicks;
    private int minuteTicks;
    
    public short level;
    public boolean active;

    /**
     * Places the slot on its timeline from the time already elapsed; graceTimer starts out equal
     * to timeLeft.
     */
    public final void setElapsed(int elapsed)
    {
        started = true;
        timeLeft = duration - elapsed;
        graceTimer = timeLeft;
        if(graceTimer > 0)
        {
            pending = true;
        }
        // Overdue by less than 2880 steps, the slot is grown with grace left. For example,
        // duration 100 and elapsed 150 give timeLeft -50, so graceTimer becomes -50 + 2880 = 2830,
        // timeLeft is clamped to 0 and the phase is -50.
        if(timeLeft <= 0 && timeLeft > -2880)
        {
            pending = false;
            graceTimer += 2880;
            // Zeroing secondTicks makes the next update take a second step at once.
            secondTicks = 0;
            timeLeft = 0;
            phase = -50;
        }else
        if(timeLeft <= -2880)
        {
            // Overdue by 2880 or more: minuteTicks 0 makes the next update run its grace check,
            // which sees graceTimer 0 and completes the expiry.
            minuteTicks = 0;
            graceTimer = 0;
            ready = false;
            phase = -49;
        }else
        if(timeLeft <= totalTime / 2)
        {
            // This threshold is half of totalTime, while update compares against half of duration.
            // For example, totalTime 60 and timeLeft 30 start the slot at -51.
            secondTicks = 0;
            phase = -51;
        }else
        {
            secondTicks = 0;
            phase = -52;
        }
    }

    /**
     * duration and totalTime are still 0 here, so timeLeft and graceTimer start at 0, and id -1
     * keeps update, animate and paintIcon idle until init runs.
     */
    public CropSlot()
    {
        phase = -52;
        minuteTicks = 60;
        secondTicks = 60;
        tickCounter = 0;
        visible = true;
        bobOffset = 0;
        done = false;
        level = -1;
        hitCount = 0;
        tickCounter = 0;
        id = -1;
        timeLeft = duration;
        graceTimer = totalTime;
    }
    
    /**
     * Copies the item's id, name and growthTime, and takes its unitPrice as the interval and
     * growTime as the duration; setElapsed(0) then sets timeLeft to growTime and picks the phase.
     */
    public final void init(CropItem info, int growTime)
    {
        phase = -52;
        id = info.id;
        name = info.name;
        duration = growTime;
        level = -1;
        totalTime = info.growthTime;
        interval = info.unitPrice;
        ready = false;
        secondTicks = 0;
        setElapsed(0);
    }

    public final void drawIcon(Graphics g, int x, int y)
    {
        // Draws frame id - 1 of the crop sprite, shifted 16 pixels left and 15 up from the given
        // point.
        GraphicsAssets.instance.drawSprite1(g, id - 1, x - 16, y - 15, 0);
    }
    
    public final void animate()
    {
        if(id == -1)
        {
            return;
        }
        // animTick is inherited; on every 11th call bobOffset flips 0 → 2 → 0.
        animTick += 1;
        if(animTick > 10)
        {
            bobOffset = 2 - bobOffset;
            animTick = 0;
        }
    }
    
    public final void paintInfo(Graphics g, int x, int y, int center, int back)
    {
    }
    
    /**
     * id -1 stops update and painting; phase -1 matches no case in paintIcon.
     */
    public final void reset()
    {
        timeLeft = duration;
        phase = -1;
        level = -1;
        id = -1;
        height = 0;
        tickCounter = 0;
        hitCount = 0;
    }

    public final void clearCounters()
    {
        tickCounter = 0;
        hitCount = 0;
    }

    // called every frame; both timers step once per 60 calls
    public final void update()
    {
        int total;
        if(id == -1)
        {
            return;
        }
        // A second step. timeLeft drops by one on each step, even right after it is clamped to 0,
        // so a grown slot sits at -1 between steps.
        if(secondTicks == 0)
        {
            secondTicks = 60;
            total = duration / 2;
            // Phase -49 is excluded so that an expired slot never goes back to -50 or -51.
            if(timeLeft <= 0 && phase != -49)
            {
                phase = -50;
                timeLeft = 0;
                // The grace reload happens only once per setElapsed that had time left; a slot
                // loaded already overdue got its grace in setElapsed.
                if(pending && started)
                {
                    graceTimer = 2880;
                    started = false;
                }
            }else
                if(timeLeft <= total && phase != -49)
                {
                        phase = -51;
                        // Exactly at the halfway step, done is set and the tick count restarts;
                        // duration 100, for example, puts halfway at timeLeft 50.
                        if(timeLeft == total)
                        {
                            done = true;
                            tickCounter = 0;
                        }
                        tickCounter++;
                        // With interval 3, ready is true on the 3rd, 6th and later steps of the
                        // second half, and hitCount counts those steps; an interval of 0 or less
                        // never matches.
                        if(tickCounter == interval)
                        {
                            tickCounter = 0;
                            ready = true;
                            hitCount++;
                        }else
                        {
                            ready = false;
                        }
                }
            timeLeft -= 1;
        }
        secondTicks -= 1;
        // This runs after the second step, so a grace reload made in the same call is seen before
        // the expiry check.
        if(minuteTicks <= 0)
        {
            minuteTicks = 60;
            // Expiry hides the slot and clears its counters; graceTimer keeps falling below zero,
            // so the expiry repeats every 60 frames.
            if(graceTimer <= 0)
            {
                tickCounter = 0;
                hitCount = 0;
                active = false;
                ready = false;
                visible = false;
                done = true;
                phase = -49;
            }
            graceTimer -= 1;
        }
        minuteTicks -= 1;
    }
    
    public final void paintIcon(Graphics g, int x, int y)
    {
        Image temp;
        int stage;
        if(id == -1)
        {
            return;
        }
        switch(phase)
        {
            case -52:
                temp = GraphicsAssets.instance.harvestImage;
                // Keeps the drawn image's height for drawLabel's bubbles.
                g.drawImage(temp, x, y + bobOffset, Graphics.HCENTER | Graphics.VCENTER);
                height = temp.getHeight();
                break;
            case -51:
            case -50:
            case -49:
                // Later stages draw a base sprite chosen by id % 7 and the plant sprite 28 pixels
                // above it, inside a fixed 33 by 48 box.
                GraphicsAssets.instance.drawSprite4(g, id % 7, x - 15, y - 10, 0);
                GraphicsAssets.instance.drawSprite1(g, id - 1, x - 15, y + bobOffset - 38, 0);
                height = 48;
                width = 33;
                break;
                
            // Other phases draw no plant and keep the previous height.
            default:
                break;
        }
        // The fence, frame 15, shows while the slot is visible or has a level boost; a boost needs
        // level above 0, active set, and a phase other than -52.
        stage = level > 0 && active && phase != -52 ? 1 : 0;
        if(visible || stage != 0)
        {
            GraphicsAssets.instance.drawSprite10(g, 15, x - GraphicsAssets.instance.fenceSprite.frameWidth / 2, y, 0);
        }
    }

    public final void drawLabel(Graphics g, int x, int y)
    {
        boolean boost, locked;
        int soilY, flagY, i, j;
        boost = level > 0 && active && phase != -52;
        locked = false;
        // soilY is the horizontal offset of the two bubbles (20, or 10 in phase -52); flagY is the
        // text line just above the top of the plant.
        soilY = 20;
        flagY = y - 48;
        if(phase == -52)
        {
            soilY = 10;
            flagY = y - GraphicsAssets.instance.harvestImage.getHeight();
        }
        // The right bubble shows frame 14 while the slot is visible; it is never drawn in phase
        // -50.
        if((visible) && phase != -50)
        {
            i = x + soilY;
            // This depends on the height stored by the latest paintIcon.
            j = y + bobOffset - height;
            g.setColor(0xffffff);
            g.fillArc(i, j, 19, 19, 0, 360);
            GraphicsAssets.instance.drawSprite10(g, 14, i, j, 0);
        }
        // The left bubble shows level sprite level - 1 while boosted, again never in phase -50.
        if((boost) && phase != -50)
        {
            i = x - soilY;
            j = y + bobOffset - height;
            g.setColor(0xffffff);
            g.fillArc(i, j, 19, 19, 0, 360);
            GraphicsAssets.instance.drawSprite6(g, level - 1, i, j, 0);
        }
        if(phase == -50)
        {
            locked = true;
            // Which label text appears depends on whether soundManager.visitedFarm is set; when it
            // is set, the grown slot's label is drawn in yellow.
            if(GameCanvas.soundManager.visitedFarm != null)
            {
                Font2.drawText(g, "Trưởng Thành", x, flagY - 12, 0xffff00, 0, Graphics.HCENTER);
                // This holds for graceTimer below 1440. For example, graceTimer 1000 prints 16:40:
                // followed by minuteTicks, with no zero padding.
                if(-graceTimer > -1440)
                {
                    int gMinutes = graceTimer / 60;
                    int gSeconds = graceTimer - (gMinutes * 60);
                    Font2.drawText(g, new StringBuffer().append(gMinutes).append(":").append(gSeconds).append(":").append(minuteTicks).toString(), x, flagY, ChatPanel.textColors[0], ChatPanel.textShadowColors[0], Graphics.HCENTER);
                }
            }else
            {
                Font2.drawText(g, "Thu hoạch", x, flagY - 12, ChatPanel.textColors[1], ChatPanel.textShadowColors[1], Graphics.HCENTER);
                if(-graceTimer > -1440)
                {
                    int gMinutes = graceTimer / 60;
                    int gSeconds = graceTimer - (gMinutes * 60);
                    Font2.drawText(g, new StringBuffer().append(gMinutes).append(":").append(gSeconds).append(":").append(minuteTicks).toString(), x, flagY, ChatPanel.textColors[0], ChatPanel.textShadowColors[0], Graphics.HCENTER);
                }
            }
        }else if(phase == -49)
        {
            // An expired slot shows only a label, with no countdown.
            if(GameCanvas.soundManager.visitedFarm != null)
            {
                Font2.drawText(g, "Ăn trộm", x, flagY - 12, ChatPanel.textColors[1], ChatPanel.textShadowColors[1], Graphics.HCENTER);
                locked = true;
            }else
            {
                Font2.drawText(g, "Thu hoạch", x, flagY - 12, ChatPanel.textColors[1], ChatPanel.textShadowColors[1], Graphics.HCENTER);
                locked = true;
            }
        }
        // Phases -52 and -51 show timeLeft as steps divided by 60, then the remainder, then the
        // frames to the next step. For example, timeLeft 125 prints 2:5: followed by secondTicks.
        if(!locked)
        {
            i = timeLeft / 60;
            j = timeLeft - (i * 60);
            if(phase == -52)
            {
                Font2.drawText(g, name, x, flagY - 10, ChatPanel.textColors[1], ChatPanel.textShadowColors[1], Graphics.HCENTER);
            }
            Font2.drawText(g, new StringBuffer().append(i).append(":").append(j).append(":").append(secondTicks).toString(), x, flagY, ChatPanel.textColors[1], ChatPanel.textShadowColors[1], Graphics.HCENTER);
        }
        
    }

}
