/*
 * Moving one-shot sprite effects chosen by a type code. initSprite picks the sprite sheet and
 * frame size. update moves the sprite and advances its frame until a type-specific condition
 * deactivates it, and paint draws the current frame. Type 0 also shows the fishing or training
 * result message when it ends; types other than 0, 3 and 9-12 get no new sprite, no movement and
 * no drawing, only a rising timer.
 */
package game;

import javax.microedition.lcdui.Graphics;

import farm.main.GameCanvas;

public final class SpriteEffect extends Widget {
   private Sprite sprite;
   private int dx;
   private int dy;
   private int frame;
   private int frameTick;
   private byte effectType;
   private byte phase;

   public final void initSprite(int x, int y, int dx, int dy, byte effectType) {
      super.start(x, y);
      this.dx = dx;
      this.dy = dy;
      this.effectType = effectType;
      this.frame = 0;
      this.frameTick = 0;
      this.phase = 0;
      switch(effectType) {
      case 0:
         this.sprite = new Sprite(Assets.instance.imageW, 30, 30);
         break;
      case 3:
         this.sprite = new Sprite(Assets.instance.imageX, 10, 10);
         break;
      case 9:
         this.sprite = new Sprite(Assets.instance.fourImages[0], 7, 7);
         break;
      case 10:
         this.sprite = new Sprite(Assets.instance.fourImages[1], 7, 7);
         break;
      case 11:
         this.sprite = new Sprite(Assets.instance.fourImages[2], 7, 7);
         break;
      case 12:
         this.sprite = new Sprite(Assets.instance.fourImages[3], 7, 7);
      }

   }

   public final void update() {
      switch(this.effectType) {
      case 0:
         // Type 0 ends after more than 10 updates or once it is above the top edge. Outside
         // fishing, it shows a fixed message only while TrainingDialog.state is 0 and then sets
         // that state to -1, so the message appears once. During fishing, result 1 ends the
         // session and result 2 removes badge 9 from both lists; both show fishMessage.
         if (this.timer > 10 || this.position.y < 0) {
            if (!FarmScreen.fishingActive) {
               if (TrainingDialog.state == 0) {
                  GameCanvas.showMessage("Chúc bạn may mắn lần sau");
                  TrainingDialog.state = -1;
               }
            } else {
               if (FarmScreen.fishResult == 1) {
                  FarmScreen.fishingSession = null;
                  FarmScreen.fishingActive = false;
                  GameCanvas.showMessage(FarmScreen.fishMessage);
               } else if (FarmScreen.fishResult == 2) {
                  FarmScreen.removeBadge(GameState.getInstance().animalItems, 9);
                  FarmScreen.removeBadge(FarmScreen.getInstance().characters, 9);
                  GameCanvas.showMessage(FarmScreen.fishMessage);
               }

               FarmScreen.fishResult = -1;
            }

            this.active = false;
            return;
         }

         // With a delay of 1, the frame steps every second update and stops at 4.
         this.advanceFrame(1);
         if (this.frame > 4) {
            this.frame = 4;
         }

         this.position.x += this.dx;
         // The sprite rises, and because dy grows each update, it climbs faster and faster.
         this.position.y -= this.dy;
         ++this.dy;
         break;
      case 3:
         if (this.effectType == 3) {
            this.advanceFrame(1);
            // Starting from frame 0 the frames run 4, 4, 8, 4, 8, because adding 4 pushes 9 and 13
            // past 8, which resets them to 4.
            this.frame += 4;
            if (this.frame > 8) {
               this.frame = 4;
            }
         }

         if (this.timer > 20 || this.position.y > GameCanvas.screenHeight) {
            this.active = false;
            return;
         }

         this.position.x += this.dx;
         this.position.y += this.dy;
         ++this.dy;
         break;
      case 9:
      case 10:
      case 11:
      case 12:
         // Types 9-12 stay active only while timer is at most zero and the sprite is still on
         // screen vertically; their frame steps every fifth update.
         boolean visible = this.timer <= 0 && this.position.y <= GameCanvas.screenHeight;
         this.advanceFrame(4);
         if (!visible) {
            this.active = false;
            return;
         }

         this.position.x += this.dx;
         this.position.y += this.dy;
         ++this.dy;
      }

      // Skipped on every path that ends the effect.
      ++this.timer;
   }

   private void advanceFrame(int delay) {
      ++this.frameTick;
      if (this.frameTick > delay) {
         ++this.frame;
         this.frameTick = 0;
      }

   }

   public final void paint(Graphics g) {
      // Every drawn type uses the same call; the switch only limits drawing to known types.
      switch(this.effectType) {
      case 0:
         this.sprite.paint(this.frame, this.position.x, this.position.y, 0, 3, g);
         break;
      case 3:
         this.sprite.paint(this.frame, this.position.x, this.position.y, 0, 3, g);
         break;
      case 9:
         this.sprite.paint(this.frame, this.position.x, this.position.y, 0, 3, g);
         break;
      case 10:
         this.sprite.paint(this.frame, this.position.x, this.position.y, 0, 3, g);
         break;
      case 11:
         this.sprite.paint(this.frame, this.position.x, this.position.y, 0, 3, g);
         break;
      case 12:
         this.sprite.paint(this.frame, this.position.x, this.position.y, 0, 3, g);
      }

   }
}
