/*
 * Keeps a grid selection and scroll offsets for a list view. setup fixes the grid geometry and
 * zeroes the offsets. update moves the selection by key or pointer and reports each change through
 * the current scene's setMode. clampScroll then recenters the view on the selection. The offsets
 * are static, so all instances share one scroll state, which clears resets; scrollX follows rows
 * through stepY, and scrollY follows columns through stepX.
 */
package game;

import farm.main.GameCanvas;

public final class ScrollController {
   private int cellWidth;
   private int cellHeight;
   private int cols;
   private int rows;
   private int stepX;
   private int stepY;
   private int originX;
   private int originY;
   private int count;
   public int maxScrollX;
   public int maxScrollY;
   private int selected;
   public boolean active = false;
   private boolean moved;
   private int dragDx;
   private int dragDy;
   private int viewWidth;
   private int viewHeight;
   /**
    * These are the live offsets, while the saved pair is the base that a new drag adds to.
    */
   public static int scrollX = 0;
   public static int scrollY = 0;
   public static int savedScrollX = 0;
   public static int savedScrollY = 0;

   static {
      Static.regClass(4);
      cinitclone();
   }

   public ScrollController() {
      this.dragDx = this.dragDy = 0;
   }

   public final void setup(int originX, int originY, int stepX, int stepY, int viewHeight, int viewWidth, int cellHeight, int cellWidth, int count) {
      this.originX = originX;
      this.originY = originY;
      // Example: viewWidth 200 with stepY 40 gives 5 rows, since integer division drops any
      // partial row.
      this.rows = viewWidth / stepY;
      this.cols = viewHeight / stepX;
      this.count = count;
      this.stepX = stepX;
      this.stepY = stepY;
      this.viewWidth = viewWidth;
      this.viewHeight = viewHeight;
      this.cellWidth = cellWidth;
      this.cellHeight = cellHeight;
      this.selected = 0;
      scrollX = savedScrollX = 0;
      // Example: viewWidth 200 and cellWidth 300 give -95, which is clamped to 0.
      this.maxScrollX = viewWidth - this.cellWidth + 5;
      if (this.maxScrollX < 0) {
         this.maxScrollX = 0;
      }

      scrollY = savedScrollY = 0;
      this.maxScrollY = viewHeight - this.cellHeight;
      if (this.maxScrollY < 0) {
         this.maxScrollY = 0;
      }

      this.active = true;
   }

   public final void setSelected(int index) {
      this.selected = index;
      this.clampScroll();
   }

   public final void update() {
      // Input is ignored while a choice list or dialog is open. Only one key is handled per call,
      // and that key is cleared, so a held key moves the selection once.
      if (!ChoiceList.listActive && GameCanvas.activeDialog == null) {
         this.moved = false;
         if (GameCanvas.pressedKeys[8]) {
            // Key 8 jumps a whole row ahead, and running past count wraps to index 0 rather than
            // to the same column.
            this.selected += this.cols;
            if (this.selected >= this.count) {
               this.selected = 0;
            }

            this.moved = true;
            GameCanvas.currentScene.setMode(this.selected);
            GameCanvas.pressedKeys[8] = false;
         } else if (GameCanvas.pressedKeys[2]) {
            this.selected -= this.cols;
            if (this.selected < 0) {
               this.selected = this.count - 1;
            }

            this.moved = true;
            GameCanvas.currentScene.setMode(this.selected);
            GameCanvas.pressedKeys[2] = false;
         } else if (GameCanvas.pressedKeys[6]) {
            ++this.selected;
            if (this.selected >= this.count) {
               this.selected = 0;
            }

            this.moved = true;
            GameCanvas.currentScene.setMode(this.selected);
            GameCanvas.pressedKeys[6] = false;
         } else if (GameCanvas.pressedKeys[4]) {
            --this.selected;
            if (this.selected < 0) {
               this.selected = this.count - 1;
            }

            this.moved = true;
            GameCanvas.currentScene.setMode(this.selected);
            GameCanvas.pressedKeys[4] = false;
         }

         // Pointer input only counts inside the rectangle built from origin, viewHeight and
         // cellWidth.
         if (GameCanvas.instance.hasPointerEvents() && GameCanvas.isPointerInRect(this.originX, this.originY, this.viewHeight, this.cellWidth)) {
            if (GameCanvas.pointerDown) {
               // While the pointer is held, the drag is measured from the press point. The
               // vertical drag drives scrollX and is scaled by (viewWidth / cellWidth) * 2, so
               // 200/50 gives 8; a factor of 0 leaves it unscaled.
               this.dragDx = GameCanvas.pressY - GameCanvas.pointerY;
               int scale;
               if ((scale = this.viewWidth / this.cellWidth << 1) != 0) {
                  this.dragDx *= scale;
               }

               this.dragDy = GameCanvas.pressX - GameCanvas.pointerX;
            }

            if (GameCanvas.pointerUp) {
               // On release, each offset adds the drag to its saved base and is clamped to [-rows,
               // max + rows]; the drag fields keep their last values.
               if ((scrollX = savedScrollX + this.dragDx) < -this.rows) {
                  scrollX = -this.rows;
               }

               if (scrollX > this.maxScrollX + this.rows) {
                  scrollX = this.maxScrollX + this.rows;
               }

               if ((scrollY = savedScrollY + this.dragDy) < -this.rows) {
                  scrollY = -this.rows;
               }

               if (scrollY > this.maxScrollY + this.rows) {
                  scrollY = this.maxScrollY + this.rows;
               }

               int row = (scrollX + GameCanvas.pointerY - this.originY) / this.stepY;
               // A scaled vertical drag under 10 counts as a tap, so clampScroll snaps the view to
               // the chosen item.
               if (Math.abs(this.dragDx) < 10) {
                  this.moved = true;
               }

               // Example: cols 3, stepY 40, stepX 50, both offsets 0, and a pointer 90 below and
               // 60 right of the origin give row 2, column 1, index 7. With one column the index
               // is capped at count - 1; otherwise it is capped only at rows*cols - 1.
               this.selected = row * this.cols;
               if (this.cols > 1) {
                  this.selected += (scrollY + GameCanvas.pointerX - this.originX) / this.stepX;
               } else if (this.selected >= this.count) {
                  this.selected = this.count - 1;
               }

               if (this.selected < 0) {
                  this.selected = 0;
               }

               if (this.selected >= this.rows * this.cols) {
                  this.selected = this.rows * this.cols - 1;
               }

               GameCanvas.currentScene.setMode(this.selected);
            }
         }

         if (this.moved) {
            this.clampScroll();
         }

      }
   }

   private void clampScroll() {
      // Example: cols 3, stepY 40, cellWidth 60 and selected 7 give row 2, so scrollX is 80 - 30 =
      // 50 before clamping.
      if ((scrollX = this.selected / this.cols * this.stepY - this.cellWidth / 2) < 0) {
         scrollX = 0;
      }

      if (scrollX > this.maxScrollX) {
         scrollX = this.maxScrollX;
      }

      // The base is stored only on the first row or beyond the visible rows.
      if (this.selected / this.cols > this.rows - 1 || this.selected / this.cols == 0) {
         savedScrollX = scrollX;
      }

      if ((scrollY = this.selected % this.cols * this.stepX - this.cellHeight / 2) < 0) {
         scrollY = 0;
      }

      if (scrollY > this.maxScrollY) {
         scrollY = this.maxScrollY;
      }

      // For a non-negative index, only the first-column case can hold.
      if (this.selected % this.cols > this.cols - 1 || this.selected % this.cols == 0) {
         savedScrollY = scrollY;
      }

   }

   public static void cinitclone() {
   }

   public static void clears() {
      scrollX = savedScrollX = 0;
      scrollY = savedScrollY = 0;
   }
}
