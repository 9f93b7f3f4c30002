/*
 * Shows a modal friend-search panel on top of whichever scene was current when it opened, and
 * keeps updating and painting that scene underneath. The panel has four input rows with labels
 * drawn beside them. Each frame the rows slide horizontally toward a fixed x position. Focus moves
 * between rows by pointer taps or by keys 2 and 8, and moves the middle soft key with it. The
 * gender row uses chooseButton, while the other rows use their own cursorImage. onHide gives
 * control back to the saved scene.
 */
package game;

import javax.microedition.lcdui.Graphics;
import farm.main.GameCanvas;

public final class FriendSearchScreen extends GameScreen {
   /**
    * Four rows, index-aligned with labels. Row 3 is the gender row.
    */
   private FriendRow[] items;
   private String[] labels = new String[]{"Tên", "Cấp độ", "Gold", "Giới tính"};
   /**
    * Width of each row, which is 80 pixels less than the panel width.
    */
   private int menuX;
   /**
    * Target x that the rows slide toward in update.
    */
   private int listX;
   static FriendSearchScreen instance;
   /**
    * Index of the focused row, kept within 0..3 by wrap-around in handleInput.
    */
   int selectedIndex = 0;
   private MenuItem closeButton;
   private MenuItem searchButton;
   private MenuItem chooseButton;

   static {
      // Registers the class under id 41 before the screen is used.
      Static.regClass(41);
      cinitclone();
   }

   public final void show() {
      // The scene saved here is the one update and paint draw underneath and that onHide shows
      // again.
      this.parent = GameCanvas.currentScene;
      super.middleSoftKey = this.items[0].cursorImage;
      super.leftSoftKey = this.closeButton;
      super.rightSoftKey = this.searchButton;
      // The gender row is reset to "Nam" on every show, not only the first.
      this.items[3].setText("Nam");
      super.show();
   }

   public FriendSearchScreen() {
	  int rowY;
      // Screens wider than 160 pixels get a centred panel three quarters of the screen wide.
      // Narrower screens get a full-width panel placed 10 pixels from the top.
      if (GameCanvas.screenWidth > 160) {
         this.panelWidth = GameCanvas.threeQuartersWidth;
         this.panelX = (GameCanvas.screenWidth - this.panelWidth) / 2;
         // Four row heights plus 40 pixels of margin. For example, lineHeight 14 gives 4*16+40 =
         // 104.
         this.panelHeight = 4 * (this.lineHeight + 2) + 10 + 30;
         this.panelY = (GameCanvas.screenHeight - this.panelHeight) / 2;
      } else {
         this.panelWidth = GameCanvas.screenWidth;
         this.panelX = 0;
         this.panelHeight = 4 * (this.lineHeight + 2) + 10 + 30;
         this.panelY = 10;
      }

      this.menuX = this.panelWidth - 80;
      this.listX = this.panelX + 70;
      // The first row starts 15 pixels below the panel top plus half a row height. Each later row
      // is lineHeight+4 lower.
      rowY = this.panelY + 15 + (this.lineHeight + 2) / 2;
      this.items = new FriendRow[4];

      for(int index = 0; index < 4; ++index) {
         this.items[index] = new FriendRow();
         this.items[index].posY = rowY;
         this.items[index].width = this.menuX;
         this.items[index].height = this.lineHeight + 2;
         // Rows 1 and 2 use mode 1 and rows 0 and 3 use mode 0.
         if (index != 1 && index != 2) {
            this.items[index].setMode(0);
         } else {
            this.items[index].setMode(1);
         }

         this.items[index].focused = false;
         rowY += this.lineHeight + 4;
      }

      // Row 0 starts focused, which matches selectedIndex 0 and the middle soft key set in show.
      this.items[0].focused = true;
      this.searchButton = new MenuItem("Tìm kiếm", new SearchAction(this));
      this.closeButton = new MenuItem("Đóng", new CancelAction2(this));
      this.chooseButton = new MenuItem("Chọn", new GenderPickAction(this));
   }

   public final void onHide() {
      super.rightSoftKey = null;
      super.middleSoftKey = null;
      super.leftSoftKey = null;
      ScrollController scroller;
      (scroller = GameCanvas.scroller).active = false;
      this.parent.show();
   }

   public final void update() {
      this.parent.update();

      for(int index = 0; index < 4; ++index) {
         FriendRow row;
         if ((row = this.items[index]).posX != this.listX) {
            // Moves half the remaining gap each frame, rounded. Starting at 0 with listX 100, the
            // row goes to 50, then 75, then 88, and ends at exactly 100.
            row.posX += this.listX - row.posX + 1 >> 1;
         }

         row.update();
      }

   }

   public final void handleInput() {
      int count;
      int index;
      if (GameCanvas.pointerUp) {
         count = this.items.length;

         // Every row is tested. Rows the tap misses lose focus, so a tap outside all rows leaves
         // none focused while selectedIndex stays unchanged.
         for(index = 0; index < count; ++index) {
            FriendRow row;
            if (GameCanvas.isPointerInRect((row = this.items[index]).posX, row.posY, row.width, row.height)) {
               this.selectedIndex = index;
               row.focused = true;
               if (index == 3) {
                  super.middleSoftKey = this.chooseButton;
               } else {
                  super.middleSoftKey = row.cursorImage;
               }
            } else {
               row.focused = false;
            }
         }
      }

      if (GameCanvas.pressedKeys[2]) {
         --this.selectedIndex;
         // Wraps from the first row to the last; the else branch wraps the last row back to 0.
         if (this.selectedIndex < 0) {
            this.selectedIndex = this.items.length - 1;
         }
      } else if (GameCanvas.pressedKeys[8]) {
         ++this.selectedIndex;
         if (this.selectedIndex >= this.items.length) {
            this.selectedIndex = 0;
         }
      }

      if (GameCanvas.pressedKeys[2] || GameCanvas.pressedKeys[8]) {
         // The keys are consumed here so super.handleInput does not act on the same press.
         GameCanvas.clearPressedKeys();
         count = this.items.length;

         for(index = 0; index < count; ++index) {
            FriendRow row = this.items[index];
            if (this.selectedIndex == index) {
               row.focused = true;
               if (index == 3) {
                  super.middleSoftKey = this.chooseButton;
               } else {
                  super.middleSoftKey = row.cursorImage;
               }
            }

            // This runs for every row, so only the selected row stays focused after a key move.
            row.focused = this.selectedIndex == index;
         }
      }

      super.handleInput();
   }

   public final void onCommand(int key) {
      // The loop stops before the last row, so only the first three rows take typed keys. The
      // gender row is changed through chooseButton instead.
      int lastIndex = this.items.length - 1;

      for(int index = 0; index < lastIndex; ++index) {
         if (this.items[index].focused) {
            this.items[index].onKey(key);
         }
      }

      super.onCommand(key);
   }

   public final void paint(Graphics g) {
      this.parent.paint(g);
      // Resets any translation left by the parent's paint so the panel is drawn in absolute screen
      // coordinates.
      g.translate(-g.getTranslateX(), -g.getTranslateY());
      g.setClip(this.panelX, this.panelY, this.panelWidth, this.panelHeight);
      Drawer.drawFilledFrame(g, this.panelX, this.panelY, this.panelWidth, this.panelHeight);
      Font2.drawString(g, "Tìm bạn bè", this.panelX + this.panelWidth / 2, this.panelY + 5, Drawer.textColors[0], Drawer.shadowColors[0], 1);
      int count = this.labels.length;

      int index;
      for(index = 0; index < count; ++index) {
         // Each label is lined up with its row's current y, 4 pixels lower.
         Font2.drawString(g, this.labels[index], this.panelX + 10, this.items[index].posY + 4, Drawer.textColors[1], Drawer.shadowColors[1], 4);
      }

      count = this.items.length;

      for(index = 0; index < count; ++index) {
         this.items[index].paint(g);
      }

      super.paint(g);
   }

   /**
    * Lets the search and gender actions read the row values.
    */
   static FriendRow[] getItems(FriendSearchScreen screen) {
      return screen.items;
   }

   public static void cinitclone() {
   }

   /**
    * Drops the static instance so the next use builds a new screen.
    */
   public static void clears() {
      instance = null;
   }
}
