/*
 * A mutable screen position with size and an anchor code. placeByCorner sets x, y and anchor from
 * a corner code and a mode, relative to the canvas.
 */
package game;

import farm.main.GameCanvas;

public final class ScreenPoint {
   public int x;
   public int y;
   public int width;
   public int height;
   public int anchor;

   public ScreenPoint() {
      // Width, height and anchor keep their default of 0.
      this.x = this.y = 0;
   }

   public ScreenPoint(int x, int y, int anchor) {
      this.x = x;
      this.y = y;
      this.anchor = anchor;
   }

   public ScreenPoint(int x, int y) {
      this.x = x;
      this.y = y;
   }

   /**
    * Corner 0 overrides mode and puts the point 20 pixels left of centre, 60 pixels above the
    * bottom margin, with anchor 0. Otherwise mode 2 or corner 2 gives the top-centre spot with
    * anchor 2. Corner 1 gives the left edge with anchor 1, and any other corner gives the right
    * edge with anchor 3; both sit 50 pixels above vertical centre.
    */
   public final void placeByCorner(int corner, int mode) {
      if (corner == 0) {
         this.x = GameCanvas.centerX - 20;
         this.y = GameCanvas.screenHeight - GameCanvas.bottomMargin - 60;
         this.anchor = 0;
      } else if (mode == 2) {
         this.x = GameCanvas.centerX - 20;
         this.y = 10;
         this.anchor = 2;
      } else if (corner == 1) {
         this.x = 10;
         this.y = GameCanvas.centerY - 50;
         this.anchor = 1;
      } else if (corner == 2) {
         this.x = GameCanvas.centerX - 20;
         this.y = 10;
         this.anchor = 2;
      } else {
         this.x = GameCanvas.screenWidth - 60;
         this.y = GameCanvas.centerY - 50;
         this.anchor = 3;
      }
   }
}
