/*
 * Card that counts down to a ripe state and then through a ripe waiting time, and draws its image,
 * status bubbles and countdown text. setup loads a definition and calls tick, which places the
 * card in a phase from the elapsed time. update is then called each frame and steps both
 * countdowns once every 60 calls, while animate bobs the image. drawMarker must run before
 * drawLabel, because it sets the posY that the bubbles use. The phase is -52 while growing, -51
 * past half time, -50 when ripe with a wait countdown, and -49 once the wait is over.
 */
package game;

import farm.main.GameCanvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class TimedCard extends InfoCard {
   public int maxTime;
   public int cardTime;
   /**
    * Number of countdown units between hits while past half time; copied from the definition's
    * rarity.
    */
   public short hitInterval;
   private int hitTick = 0;
   public int hitCount = 0;
   /**
    * Units left until ripe; held at 0 once ripe.
    */
   public int timeLeft;
   /**
    * Units of the ripe wait left; when it runs out, update moves the card to phase -49.
    */
   private int waitLeft;
   public boolean hit;

   public boolean finished = false;
   public int phase = -52;
   private boolean started;
   private boolean hasWaited;
   private int bobOffset = 0;
   /**
    * Calls left before timeLeft steps down; 60 calls make one unit.
    */
   private int phaseTimer = 60;
   private int waitTimer = 60;
   public short neighborIndex = -1;
   public boolean selected2;
   public boolean visible2 = true;

   public final void tick(int elapsed) {
      this.hasWaited = true;
      this.waitLeft = this.timeLeft = this.maxTime - elapsed;
      if(this.waitLeft > 0) {
         this.started = true;
      }

      // The ripe window is 2880 units. With maxTime 100 and elapsed 150, timeLeft is -50, so
      // waitLeft becomes 2830, timeLeft is clamped to 0 and the phase is -50. An elapsed of 3000
      // gives -2900, which is phase -49.
      if(this.timeLeft <= 0 && this.timeLeft > -2880) {
         this.started = false;
         this.waitLeft += 2880;
         this.phaseTimer = 0;
         this.timeLeft = 0;
         this.phase = -50;
      } else if(this.timeLeft <= -2880) {
         this.waitTimer = this.waitLeft = 0;
         this.hit = false;
         this.phase = -49;
      } else if(this.timeLeft <= this.cardTime / 2) {
         this.phaseTimer = 0;
         this.phase = -51;
      } else {
         this.phaseTimer = 0;
         this.phase = -52;
      }
   }

   public TimedCard() {
      this.id = -1;
      this.timeLeft = this.maxTime;
      this.waitLeft = this.cardTime;
   }

   /**
    * phaseTimer 0 lets the first update step the countdown at once.
    */
   public final void setup(ItemInfoCard info, int maxTime) {
      this.phase = -52;
      this.id = info.id;
      this.label = info.label;
      this.maxTime = maxTime;
      this.neighborIndex = -1;
      this.cardTime = info.growSeconds;
      this.hitInterval = info.rarity;
      this.hit = false;
      this.phaseTimer = 0;
      this.tick(0);
   }

   public final void paint(Graphics graphics, int x, int y) {
      // The icon index is id minus one, so card ids start at 1.
      Assets.instance.paintSlotA(graphics, this.id - 1, x - 16, y - 15, 0);
   }

   /**
    * bobOffset flips between 0 and 2 whenever offset passes 10; offset then restarts at 0, which
    * gives a flip every 11 calls.
    */
   public final void animate() {
      if(this.id != -1) {
         ++this.offset;
         if(this.offset > 10) {
            this.bobOffset = 2 - this.bobOffset;
            this.offset = 0;
         }
      }

   }

   public final void paintRect(Graphics graphics, int x, int y, int width, int height) {
   }

   /**
    * An id of -1 marks an empty card, which update, animate and drawMarker skip.
    */
   public final void reset() {
      this.timeLeft = this.maxTime;
      this.phase = -1;
      this.neighborIndex = -1;
      this.id = -1;
      this.posY = 0;
      this.hitTick = 0;
      this.hitCount = 0;
   }

   public final void clearHits() {
      this.hitTick = 0;
      this.hitCount = 0;
   }

   /**
    * Two 60-call counters run here: phaseTimer steps timeLeft and the phase, and waitTimer steps
    * waitLeft. Past half time, hitTick counts units and sets hit on every hitInterval-th one; with
    * an interval of 3, units 3, 6 and 9 set hit and raise hitCount.
    */
   public final void update() {
      if(this.id != -1) {
         // timers count down once every 60 updates
         if(this.phaseTimer == 0) {
            this.phaseTimer = 60;
            int halfTime = this.maxTime / 2;
            if(this.timeLeft <= 0 && this.phase != -49) {
               this.phase = -50;
               this.timeLeft = 0;
               // A card that was still growing when tick ran gets a fresh 2880-unit wait here,
               // only once per tick call.
               if(this.started && this.hasWaited) {
                  this.waitLeft = 2880;
                  this.hasWaited = false;
               }
            } else if(this.timeLeft <= halfTime && this.phase != -49) {
               this.phase = -51;
               // Reaching exactly half time restarts the hit count from that point.
               if(this.timeLeft == halfTime) {
                  this.finished = true;
                  this.hitTick = 0;
               }

               ++this.hitTick;
               if(this.hitTick == this.hitInterval) {
                  this.hitTick = 0;
                  this.hit = true;
                  ++this.hitCount;
               } else {
                  this.hit = false;
               }
            }

            --this.timeLeft;
         }

         --this.phaseTimer;
         if(this.waitTimer <= 0) {
            this.waitTimer = 60;
            // A used-up wait clears hits and bubbles and moves the card to phase -49.
            if(this.waitLeft <= 0) {
               this.hitTick = 0;
               this.hitCount = 0;
               this.selected2 = false;
               this.hit = false;
               this.visible2 = false;
               this.finished = true;
               this.phase = -49;
            }

            --this.waitLeft;
         }

         --this.waitTimer;
      }
   }

   public final void drawMarker(Graphics graphics, int x, int y) {
      if(this.id != -1) {
         // Phase -52 draws imageG centred (anchor 3 is HCENTER|VCENTER) and stores its height in
         // posY; the later phases draw two slot images and use a fixed size of 48 by 33.
         switch(this.phase) {
         case -52:
            Image seed = Assets.instance.imageG;
            graphics.drawImage(seed, x, y + this.bobOffset, 3);
            this.posY = seed.getHeight();
            break;
         case -51:
         case -50:
         case -49:
            Assets.instance.paintSlotD(graphics, this.id % 7, x - 15, y - 10, 0);
            Assets.instance.paintSlotA(graphics, this.id - 1, x - 15, y + this.bobOffset - 38, 0);
            this.posY = 48;
            this.posX = 33;
            break;
         default:
            break;
         }

         boolean showStatus;
         // The slot 15 icon shows when visible2 is set, or when the card has a neighbor index
         // above 0, is selected2 and is past phase -52.
         if((showStatus = this.neighborIndex > 0 && this.selected2 && this.phase != -52) || this.visible2) {
            Assets.instance.paintSlotJ(graphics, 15, x - Assets.instance.spriteJ.width / 2, y, 0);
         }
      }

   }

   public final void drawLabel(Graphics graphics, int x, int y) {
      boolean showStatus = this.neighborIndex > 0 && this.selected2 && this.phase != -52;
      int bubbleOffset = 20;
      int labelY = y - 48;
      // A growing card puts its label at the top of imageG and its bubbles 10 pixels out instead
      // of 20.
      if(this.phase == -52) {
         bubbleOffset = 10;
         labelY = y - Assets.instance.imageG.getHeight();
      }

      int bubbleX;
      int bubbleY;
      if(this.visible2 && this.phase != -50) {
         bubbleX = x + bubbleOffset;
         bubbleY = y + this.bobOffset - this.posY;
         graphics.setColor(255, 255, 255);
         graphics.fillArc(bubbleX, bubbleY, 19, 19, 0, 360);
         Assets.instance.paintSlotJ(graphics, 14, bubbleX, bubbleY, 0);
      }

      if(showStatus && this.phase != -50) {
         bubbleX = x - bubbleOffset;
         bubbleY = y + this.bobOffset - this.posY;
         graphics.setColor(255, 255, 255);
         graphics.fillArc(bubbleX, bubbleY, 19, 19, 0, 360);
         Assets.instance.paintSlotF(graphics, this.neighborIndex - 1, bubbleX, bubbleY, 0);
      }

      int seconds;
      int minutes;
      // When ripe, the title depends on whether a visitor is set, and the wait countdown shows
      // only below 1440 units; 1000 units reads 16:40 followed by waitTimer.
      if(this.phase == -50) {
         if(GameCanvas.gameData.visitor != null) {
            Font2.drawString(graphics, "Trưởng Thành", x, labelY - 12, 16776960, 0, 1);
            if(-this.waitLeft <= -1440) {
               return;
            }

            minutes = this.waitLeft / 60;
            seconds = this.waitLeft - minutes * 60;
            Font2.drawString(graphics, (new StringBuffer()).append(minutes).append(":").append(seconds).append(":").append(this.waitTimer).toString(), x, labelY, Drawer.textColors[0], Drawer.shadowColors[0], 1);
            return;
         }

         Font2.drawString(graphics, "Thu hoạch", x, labelY - 12, Drawer.textColors[1], Drawer.shadowColors[1], 1);
         if(-this.waitLeft <= -1440) {
            return;
         }

         minutes = this.waitLeft / 60;
         seconds = this.waitLeft - minutes * 60;
         Font2.drawString(graphics, (new StringBuffer()).append(minutes).append(":").append(seconds).append(":").append(this.waitTimer).toString(), x, labelY, Drawer.textColors[0], Drawer.shadowColors[0], 1);
      } else {
         if(this.phase == -49) {
            if(GameCanvas.gameData.visitor != null) {
               Font2.drawString(graphics, "Ăn trộm", x, labelY - 12, Drawer.textColors[1], Drawer.shadowColors[1], 1);
            } else {
               Font2.drawString(graphics, "Thu hoạch", x, labelY - 12, Drawer.textColors[1], Drawer.shadowColors[1], 1);
            }

            return;
         }

         // Before ripe, a timeLeft of 125 reads 2:5 followed by phaseTimer; the card label is
         // added only during phase -52.
         minutes = this.timeLeft / 60;
         seconds = this.timeLeft - minutes * 60;
         if(this.phase == -52) {
            Font2.drawString(graphics, this.label, x, labelY - 10, Drawer.textColors[1], Drawer.shadowColors[1], 1);
         }

         Font2.drawString(graphics, (new StringBuffer()).append(minutes).append(":").append(seconds).append(":").append(this.phaseTimer).toString(), x, labelY, Drawer.textColors[1], Drawer.shadowColors[1], 1);
      }

   }
}
