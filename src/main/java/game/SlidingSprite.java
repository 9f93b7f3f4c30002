/*
 * Sprite that slides toward a target point by halving the remaining distance on each step, and
 * draws itself from layered regions of two shared images.
 */
package game;

import javax.microedition.lcdui.Graphics;

public final class SlidingSprite {
    static {
        Static.regClass(38);
    }

   /**
    * Maps a type (frame / 4) to the 8-pixel column of its symbol in imageBb; with 13 entries,
    * frames 0 to 51 are valid.
    */
   private static int[] spriteOffsets = new int[]{2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 0, 1};

   public int x;
   public int y;
   public int targetX;
   public int targetY;
   public byte frame;

   public SlidingSprite(int frame) {
      this.frame = (byte)frame;
   }

   /**
    * Returns 1 while moving, 0 on the step that snaps onto the target, and -1 once there. Moving x
    * from 0 toward 10 gives 5, then 7; the remaining half is then at most 1, so x snaps to 10 and
    * the step returns 0.
    */
   public final int step() {
      if(this.x == this.targetX && this.y == this.targetY) {
         return -1;
      } else if(Math.abs((this.targetX - this.x) / 2) <= 1 && Math.abs((this.targetY - this.y) / 2) <= 1) {
         this.x = this.targetX;
         this.y = this.targetY;
         return 0;
      } else {
         if(this.x != this.targetX) {
            this.x += (this.targetX - this.x) / 2;
         }

         if(this.y != this.targetY) {
            this.y += (this.targetY - this.y) / 2;
         }

         return 1;
      }
   }

   public final void draw(Graphics graphics) {
      // Frame 22, for example, gives type 5 and variant 2, which draws symbol column 7 from the
      // lower row.
      int type = this.frame / 4;
      int variant = this.frame % 4;
      // Anchor 20 is TOP|LEFT, so x and y are the sprite's top-left corner.
      graphics.drawImage(Assets.instance.imageAa, this.x, this.y, 20);
      if(variant < 2) {
         graphics.drawRegion(Assets.instance.imageBb, spriteOffsets[type] << 3, 0, 8, 9, 0, this.x + 2, this.y + 2, 20);
      } else {
         graphics.drawRegion(Assets.instance.imageBb, spriteOffsets[type] << 3, 9, 8, 9, 0, this.x + 2, this.y + 2, 20);
      }

      // A small variant mark goes below the symbol, taken from the column at x 90 in 8-pixel rows.
      graphics.drawRegion(Assets.instance.imageBb, 90, 18 + (variant << 3), 7, 8, 0, this.x + 2, this.y + 14, 20);
      // types 8 to 10 use one of the large bottom images instead of the variant
      if(type == 8) {
         variant = 6;
      } else if(type == 9) {
         variant = 4;
      } else if(type == 10) {
         variant = 5;
      }

      // Variants below 4 use an 18x18 tile; variants 4 and up use a 26x31 tile that moves one tile
      // right for each step past 4, placed 7 or 5 pixels in.
      if(variant < 4) {
         graphics.drawRegion(Assets.instance.imageBb, variant * 18, 18, 18, 18, 0, this.x + 8, this.y + 22, 20);
      } else if(variant == 4) {
         graphics.drawRegion(Assets.instance.imageBb, (variant - 4) * 26, 36, 26, 31, 0, this.x + 7, this.y + 10, 20);
      } else {
         graphics.drawRegion(Assets.instance.imageBb, (variant - 4) * 26, 36, 26, 31, 0, this.x + 5, this.y + 10, 20);
      }

   }
   /**
    * Restores the offsets table; draw needs it again after clears has set it to null.
    */
   public static void cinitclone() {
      spriteOffsets = new int[]{2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 0, 1};
   }

   public static void clears() {
      spriteOffsets = null;
   }
}
