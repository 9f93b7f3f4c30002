/*
 * Moves and draws one wandering animal on the farm screen, using a sprite sheet split into three
 * rows. position holds the top-left x,y, and its width and height fields hold the per-tick
 * horizontal and vertical step. In state 0, update() moves the animal, bounces it off the edges
 * and rolls timers for a new step or a switch to state 1. In state 1 the position is left alone
 * until a flyTimer roll returns it to state 0. While fishing is active, update() also reacts to
 * the fishing session: kinds 8 and -1 chase a target and call scare() on contact. cinitclone()
 * must build frameSequence before draw() runs.
 */
package game;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import farm.main.GameCanvas;

public final class Bird extends InfoCard {

 /**
  * Top-left corner in x,y; width and height are reused as the per-tick x and y steps.
  */
 public ScreenPoint position;
 public Sprite animation;
 /**
  * Always 1 or -1, set from the sign of position.width at the end of each update().
  */
 private int direction;
 /**
  * Index into frameSequence, kept in 0..3 by the modulo in update().
  */
 private int frame;
 private int frameTimer;
 /**
  * 0 moves the animal and rolls new steps; 1 keeps the position still while flyTimer counts.
  */
 private int state;
 public boolean showLabel;

 /**
  * Right bound for x, 20 pixels past the panel width; the left bound is fixed at -50.
  */
 private int maxX;

 public short buyItemId;
 public short feedItemId;

 /**
  * Ticks spent in state 1, reset after each roll at tick 51.
  */
 private short flyTimer;
 /**
  * Ticks in state 0 toward the next velocity roll at tick 121.
  */
 private short idleTimer;
 /**
  * Ticks in state 0 toward the next roll for state 1 at tick 241.
  */
 private short perchTimer;

 /**
  * Chase throttle for kinds 8 and -1: outside contact range the step is re-aimed only when this
  * passes 3, so once every fourth tick.
  */
 private int hitCounter;
 /**
  * Frame order 0,1,2,1, so the animation swings back instead of jumping from row 2 to row 0.
  */
 private static int[] frameSequence;

  /**
   * Moves only the corner; the step stored in width and height is kept.
   */
  public final void setPosition(int x, int y) {
  ScreenPoint pos;
   (pos = position).x = x;
    pos.y = y;
 }



 /**
  * Draws the top row of frames[kind - 1] as a still icon centred on (x, y); anchor 20 is TOP|LEFT,
  * so subtracting half the width and half the row height does the centring. Nothing is drawn when
  * kind - 1 is past the end of frames.
  */
 public final void paint(Graphics graphics, int x, int y) {
  if (kind - 1 < Assets.instance.frames.length) {
  Image image;
  int frameHeight = (image = Assets.instance.frames[kind - 1]).getHeight() / 3;

   // Kind 9 uses a fixed 22-pixel left offset and sits 2 pixels higher instead of centring on its
   // width.
   if (kind == 9) {
   graphics.drawRegion(image, 0, 0, image.getWidth(), frameHeight, 0, x - 22, y - frameHeight / 2 - 2, 20);
    return;
   }

    graphics.drawRegion(image, 0, 0, image.getWidth(), frameHeight, 0, x - image.getWidth() / 2, y - frameHeight / 2, 20);
 }}


 /**
  * Draws a list row: the icon centred 18 pixels into the row, the label after the 36-pixel icon
  * area plus a 10-pixel gap, and a status word 20 pixels from the right edge; height is not used.
  */
 public final void paintRect(Graphics graphics, int x, int y, int width, int height) {

  this.paint(graphics, x + 18, y + 18);


   Font2.drawString(graphics, this.label, x + 36 + 10, y + 18, Drawer.textColors[1], Drawer.shadowColors[1], 6);
   // showLabel picks the status text: "Đói" in the Drawer colours, otherwise "No" in pure green
   // (0x00FF00) with a black shadow.
   if (this.showLabel) {
    Font2.drawString(graphics, "Đói", x + width - 20, y + 18, Drawer.textColors[0], Drawer.shadowColors[0], 6);
   } else {
    Font2.drawString(graphics, "No", x + width - 20, y + 18, 65280, 0, 6);
   }
 }


 public Bird(int kind) {
  this.position = new ScreenPoint();
  this.flyTimer = 0;
  this.idleTimer = 0;
  this.perchTimer = 0;
   // kind -1 takes the shared imageS sheet, lower kinds take frames[kind - 1], and kinds past that
   // array get an empty Sprite; each sheet is cut into three rows of equal height.
   if (kind == -1) {
   Image birdSheet = Assets.instance.imageS;
     this.animation = new Sprite(birdSheet, birdSheet.getWidth(), birdSheet.getHeight() / 3);
   } else if (kind - 1 < Assets.instance.frames.length) {

    Image image;
    image = Assets.instance.frames[kind - 1];
     this.animation = new Sprite(image, image.getWidth(), image.getHeight() / 3);
   } else {
     this.animation = new Sprite();
   }
   this.direction = 1;
   this.frameTimer = 0;
   this.frame = 0;
   // posX and posY hold the frame size and are used later to find the animal's centre.
   this.posX = this.animation.width;
   this.posY = this.animation.height;

   this.position.x = Math.abs(GameUtil.randomInt(GameCanvas.panelWidth));
   // The start y can lie above the screen, down to -maxScrollY, matching the vertical clamp in
   // update().
   this.position.y = Math.abs(GameUtil.randomRange(-FarmScreen.maxScrollY, GameCanvas.screenHeight));
   this.position.width = GameUtil.randomRange(-3, 3);
   // A zero step becomes 1 so the animal always starts moving; a roll of -2 stays -2 and turns
   // direction to -1.
   if (this.position.width == 0) {
      this.position.width = 1;
    }
    if (this.position.width < 0) {
     this.direction = -1;
    }
    this.position.height = 1;

   this.state = 0;
   this.kind = (byte) kind;
  this.maxX = GameCanvas.panelWidth + 20;
 }

 /**
  * frameSequence[frame] maps the 0..3 counter to a sheet row; direction 1 passes transform 2 and
  * direction -1 passes 0.
  */
 public final void draw(Graphics graphics) {

  if (this.direction == 1) {

    this.animation.paint(frameSequence[this.frame], this.position.x, this.position.y, 2, graphics);
  } else {

    this.animation.paint(frameSequence[this.frame], this.position.x, this.position.y, 0, graphics);
  }

  if (this.showLabel) {
    Font2.drawString(graphics, "Đói", this.position.x + this.animation.width / 2, this.position.y, Drawer.textColors[0], Drawer.shadowColors[0], 3);
  }
 }
 /**
  * One game tick: advance the animation, run the state timers, move and bounce in state 0, react
  * to fishing, then set direction from the sign of the step.
  */
 public final void update() {
   this.frameTimer++;
   // The threshold is re-rolled in 3..8 each tick, so in state 0 the frame advances after an
   // uneven number of ticks; in state 1 the inner check also needs more than 8, so the frame
   // changes only at the ninth tick.
   if (this.frameTimer > GameUtil.randomRange(3, 8)) {
    switch (this.state) {
     case 0:
       this.frame++;
       this.frame %= 4;
       this.frameTimer = 0;
       break;
     case 1:
       if (this.frameTimer > 8) {
         this.frame++;
         this.frame %= 4;
         this.frameTimer = 0;
       }
     break;
   }
  }

   if (this.state == 1) {
     this.flyTimer++;
    // After 51 ticks in state 1, a roll that is a multiple of ten keeps state 1; any other roll
    // returns to state 0 with a new step, and a zero x step becomes -1.
    if (this.flyTimer > 50) {
    int roll;
     switch (roll = GameUtil.randomInt(100) % 10) {
       case 0:
        this.state = 1;
        break;
       default:
        this.state = 0;
        this.position.height = GameUtil.randomRange(-1, 1);
        this.position.width = GameUtil.randomRange(-3, 3);
        if (this.position.width == 0) {
          this.position.width = -1;
       }
     }
      this.flyTimer = 0;
    }
  }

   if (this.state == 0) {
     this.idleTimer++;
    if (this.idleTimer > 120) {
    int roll;
     // An even roll picks a new step; an odd roll keeps the current one.
     switch (roll = GameUtil.randomInt(100) % 2) {
       case 0:
        this.position.height = GameUtil.randomRange(-1, 1);
        this.position.width = GameUtil.randomRange(-3, 3);
        if (this.position.width == 0) {
          this.position.width = -1;
       }
     }
      this.idleTimer = 0;
    }

     this.perchTimer++;
    if (this.perchTimer > 240) {
    int roll;
     // Only a roll that is a multiple of five switches to state 1.
     switch (roll = GameUtil.randomInt(100) % 5) {
       case 0:
        this.state = 1;
     }
      this.perchTimer = 0;
    }

    // The chase code can leave a zero x step; it is re-rolled in -2..2 with 0 turned into 1, so
    // the animal never stalls horizontally while roaming.
    if (this.position.width == 0) {
       this.position.width = GameUtil.randomRange(-2, 2);
        if (this.position.width == 0) {
          this.position.width = 1;
       }
     }

     this.position.x += this.position.width;
     this.position.y += this.position.height;

     // Horizontal bounce clamps x and reverses the step: x = maxX + 2 with step 3 becomes x = maxX
     // with step -3.
     if (this.position.x < -50) {
       this.position.x = -50;
       this.position.width = -this.position.width;
     }

     if (this.position.x > this.maxX) {
       this.position.x = this.maxX;
       this.position.width = -this.position.width;
     }

     // Vertical bounce between -maxScrollY and screenHeight; a zero step at an edge is replaced by
     // randomInt(2) pointing back inward, so it can stay 0.
     if (this.position.y >= GameCanvas.screenHeight) {
       this.position.y = GameCanvas.screenHeight;
       if (this.position.height == 0) {
          this.position.height = -GameUtil.randomInt(2);
       } else {
          this.position.height = -this.position.height;
       }
    } else if (this.position.y <= -FarmScreen.maxScrollY) {
       this.position.y = -FarmScreen.maxScrollY;
       if (this.position.height == 0) {
          this.position.height = GameUtil.randomInt(2);
       } else {
          this.position.height = -this.position.height;
       }
     }
  }

  if (FarmScreen.fishingActive) {

     // Both centres are the top-left corner plus half the size.
     int fishX = FarmScreen.fishingSession.position.x + FarmScreen.fishingSession.posX / 2;
     int fishY = FarmScreen.fishingSession.position.y + FarmScreen.fishingSession.posY / 2;
     int birdX = this.position.x + this.posX / 2;
     int birdY = this.position.y + this.posY / 2;

    // For the remaining kinds, when the centres are closer than the session's width the animal is
    // forced into state 0 and driven at ±3, ±1, matching the signs of the session's own step
    // (positive gives +3 or +1, anything else gives -3 or -1).
    if (this.kind != -1 && this.kind != 8 && this.kind != 9) {

      if (FarmScreen.fishingSession.direction * this.direction > 0) {

        int dist;
        if (Math.abs(dist = (int)Math.sqrt((birdX - fishX) * (birdX - fishX) + (birdY - fishY) * (birdY - fishY))) < FarmScreen.fishingSession.posX) {

          if (this.state == 1) {
            this.state = 0;
          }
          if (FarmScreen.fishingSession.position.width > 0) {
            this.position.width = 3;
          } else {
            this.position.width = -3;
          }

          if (FarmScreen.fishingSession.position.height > 0) {
            this.position.height = 1;
          } else {
            this.position.height = -1;
          }
        }
      } else {
        int dist;
        if (Math.abs(dist = (int)Math.sqrt((birdX - fishX) * (birdX - fishX) + (birdY - fishY) * (birdY - fishY))) < FarmScreen.fishingSession.posX) {

          if (this.state == 1) {
            this.state = 0;
          }
          if (FarmScreen.fishingSession.position.width > 0) {
            this.position.width = 3;
          } else {
            this.position.width = -3;
          }

          if (FarmScreen.fishingSession.position.height > 0) {
            this.position.height = 1;
          } else {
            this.position.height = -1;
          }
        }
      }
    } else if (this.kind == 8) {
      int dist;
      // Within 10 pixels kind 8 calls scare(1). Otherwise, every fourth tick, the step is aimed at
      // the session: x ±4, or 0 when within 2 pixels; y ±4 when the horizontal gap is under posX,
      // ±2 otherwise, or 0 when within 5 pixels.
      if (Math.abs(dist = (int)Math.sqrt((birdX - fishX) * (birdX - fishX) + (birdY - fishY) * (birdY - fishY))) < 10) {

        this.scare(1);
      } else {
        this.hitCounter++;
        if (this.hitCounter > 3) {
          if (Math.abs(birdX - fishX) > 2) {
            if (birdX > fishX) {
              this.position.width = -4;
            } else {
              this.position.width = 4;
            }
          } else {
            this.position.width = 0;
          }

          if (Math.abs(birdY - fishY) > 5) {
            if (Math.abs(birdX - fishX) < this.posX) {
              if (birdY > fishY) {
                this.position.height = -4;
              } else {
                this.position.height = 4;
              }
            } else if (birdY > fishY) {
              this.position.height = -2;
            } else {
              this.position.height = 2;
            }
          } else {
            this.position.height = 0;
          }

          this.hitCounter = 0;
        }
      }
    } else if (this.kind == -1) {

      // Kind -1 runs the same chase against the kind-9 animal found in GameState and uses
      // scare(2); with no such animal it does nothing.
      Bird pigeon = GameState.getInstance().findAnimalItem(9);
      if (pigeon != null) {

        int otherX = pigeon.position.x + pigeon.posX / 2;
        int otherY = pigeon.position.y + pigeon.posY / 2;
        int myX = this.position.x + this.posX / 2;
        int myY = this.position.y + this.posY / 2;

        int dist;
        if (Math.abs(dist = (int)Math.sqrt((myX - otherX) * (myX - otherX) + (myY - otherY) * (myY - otherY))) < 10) {

          this.scare(2);
        } else {
          this.hitCounter++;
          if (this.hitCounter > 3) {
            if (Math.abs(myX - otherX) > 2) {
              if (myX > otherX) {
                this.position.width = -4;
              } else {
                this.position.width = 4;
              }
            } else {
              this.position.width = 0;
            }

            if (Math.abs(myY - otherY) > 5) {
              if (Math.abs(myX - otherX) < this.posX) {
                if (myY > otherY) {
                  this.position.height = -4;
                } else {
                  this.position.height = 4;
                }
              } else if (myY > otherY) {
                this.position.height = -2;
              } else {
                this.position.height = 2;
              }
            } else {
              this.position.height = 0;
            }

            this.hitCounter = 0;
          }
        }
      }
    }
  }

   // A zero step counts as facing right.
   if (this.position.width < 0) {
     this.direction = -1;
    } else {
     this.direction = 1;
    }
  }

/**
 * Reaction on contact: puts this animal and the fishing session into state 1, then creates seven
 * SpriteEffect objects around the animal's centre: four of type 0 at 18 pixels left and right and
 * 28 pixels below and above, and three of type 3 at the centre with arguments from randomInt(4)
 * and randomRange(-8, -5).
 */
private void scare(int reaction) {

  this.state = 1;
  FarmScreen.fishingSession.state = 1;

  SpriteEffect splash;


  (splash = new SpriteEffect()).initSprite(this.position.x + this.posX / 2 + 18, this.position.y + this.posY / 2, 0, 0, (byte)0);



  (splash = new SpriteEffect()).initSprite(this.position.x + this.posX / 2 - 18, this.position.y + this.posY / 2, 0, 0, (byte)0);



  (splash = new SpriteEffect()).initSprite(this.position.x + this.posX / 2, this.position.y + this.posY / 2 + 28, 0, 0, (byte)0);



  (splash = new SpriteEffect()).initSprite(this.position.x + this.posX / 2, this.position.y + this.posY / 2 - 28, 0, 0, (byte)0);



  (splash = new SpriteEffect()).initSprite(this.position.x + this.posX / 2, this.position.y + this.posY / 2, GameUtil.randomInt(4), GameUtil.randomRange(-8, -5), (byte)3);



  (splash = new SpriteEffect()).initSprite(this.position.x + this.posX / 2, this.position.y + this.posY / 2, GameUtil.randomInt(4), GameUtil.randomRange(-8, -5), (byte)3);



  (splash = new SpriteEffect()).initSprite(this.position.x + this.posX / 2, this.position.y + this.posY / 2, GameUtil.randomInt(4), GameUtil.randomRange(-8, -5), (byte)3);


  // For reaction 2, when a kind-8 animal is found, the kind-9 animal is also put into state 1.
  if (reaction == 2) {
    Bird pigeon;
    if ((pigeon = GameState.getInstance().findAnimalItem(8)) != null) {
      GameState.getInstance().findAnimalItem(9).state = 1;
    }
  }
 }

 /**
  * Must run again after clears() has nulled the table, before the next draw().
  */
 public static void cinitclone() {
  frameSequence = new int[]{0, 1, 2, 1};
 }
 public static void clears() {
  frameSequence = null;
 }

 static {
  // Passes id 12 to Static.regClass, then builds the frame table.
  Static.regClass(12);
  cinitclone();
 }
}
