/*
 * A singleton modal panel drawn over the previous scene, used to convert an amount of money into
 * Gcoin. It has two rows: a text row for the amount and a currency row whose value is picked from
 * a menu. Each fetch through getInstance empties the amount. Calling show records the current
 * scene as parent and installs the soft keys, and update, paint and onClose all pass work on to
 * that parent. Taps and the keys at indices 2 and 8 move focus between the rows, while onCommand
 * keys go only to the focused text row.
 */
package game;

import farm.main.GameCanvas;

import javax.microedition.lcdui.Graphics;

public final class ExchangeScreen extends GameScreen {
   private static ExchangeScreen instance;
   private FriendRow[] items;
   /**
    * Row captions; each one is drawn beside the row at the same index, so this order must match
    * the items array.
    */
   private String[] labels = new String[]{"Số lượng", "Loại tiền"};
   /**
    * Width given to every row: the panel width minus 80 pixels.
    */
   private int itemX;
   /**
    * Screen x that update slides every row toward.
    */
   private int itemTargetX;
   /**
    * Index of the focused row. The key handling wraps it within 0 to items.length - 1.
    */
   private int selected = 0;
   private MenuItem closeButton;
   private MenuItem exchangeButton;
   private MenuItem chooseButton;

   static {
      // Registers class id 42, then runs cinitclone, which is empty.
      Static.regClass(42);
      cinitclone();
   }

   public static ExchangeScreen getInstance() {
      if (instance == null) {
         instance = new ExchangeScreen();
      }

      // Each fetch empties the amount row, so reopening the screen starts with no amount typed.
      instance.items[0].setText("");
      return instance;
   }

   public final void show() {
      // The scene that is current at show time becomes parent. Update, paint and onClose use it,
      // so it must be set before they run.
      this.parent = GameCanvas.currentScene;
      // Row 0 starts focused, so its cursor image is the first middle soft key.
      this.middleSoftKey = this.items[0].cursorImage;
      this.leftSoftKey = this.closeButton;
      this.rightSoftKey = this.exchangeButton;
      // The currency row is reset to Gold on every show.
      this.items[1].setText("Gold");
      super.show();
   }

   public ExchangeScreen() {
      this.panelWidth = GameCanvas.threeQuartersWidth;
      this.panelX = (GameCanvas.screenWidth - this.panelWidth) / 2;
      // Room for two rows plus title and footer space. With lineHeight 14 this gives 2 * 16 + 10 +
      // 50 = 92 pixels.
      this.panelHeight = 2 * (this.lineHeight + 2) + 10 + 50;
      this.panelY = (GameCanvas.screenHeight - this.panelHeight) / 2;
      this.itemX = this.panelWidth - 80;
      this.itemTargetX = this.panelX + 70;
      // The first row sits 15 pixels below the panel top, plus half a row height.
      int rowY = this.panelY + 15 + (this.lineHeight + 2) / 2;
      this.items = new FriendRow[2];

      for (int i = 0; i < 2; i++) {
         this.items[i] = new FriendRow();
         this.items[i].posY = rowY;
         this.items[i].width = this.itemX;
         this.items[i].height = this.lineHeight + 2;
         if (i == 0) {
            // Only the amount row is switched to mode 1; the currency row keeps its default mode.
            this.items[0].setMode(1);
         }

         this.items[i].focused = false;
         // Each next row is placed one row height plus 2 pixels lower.
         rowY += this.lineHeight + 4;
      }

      // Focus starts on row 0, matching the initial value of selected.
      this.items[0].focused = true;
      this.exchangeButton = new MenuItem("Đổi Gcoin", new ExchangeCommand(this));
      this.closeButton = new MenuItem("Đóng", new CleanupCommand(this));
      this.chooseButton = new MenuItem("Chọn", new ShopScreen(this));
   }

   public final void onClose() {
      // Drops all three soft keys before handing control back to the parent scene.
      this.leftSoftKey = this.middleSoftKey = this.rightSoftKey = null;
      GameCanvas.scroller.active = false;
      this.parent.show();
   }

   public final void update() {
      this.parent.update();

      for (int i = 0; i < 2; i++) {
         FriendRow row = this.items[i];
         if (row.posX != this.itemTargetX) {
            // Moves half the remaining distance each frame, rounded up. Going right from 0 toward
            // 100, x runs 50, 75, 88, 94, 97, 99, 100.
            row.posX = row.posX + ((this.itemTargetX - row.posX + 1) >> 1);
         }

         row.update();
      }
   }

   public final void handleInput() {
      // On a pointer release, the row under the pointer gets focus and is recorded as selected,
      // and every other row loses focus. Row 1 sets the choose button as middle soft key; row 0
      // sets its cursor image.
      if (GameCanvas.pointerUp) {
         int count = this.items.length;

         for (int i = 0; i < count; i++) {
            FriendRow row = this.items[i];
            if (GameCanvas.isPointerInRect(row.posX, row.posY, row.width, row.height)) {
               this.selected = i;
               row.focused = true;
               if (i == 1) {
                  this.middleSoftKey = this.chooseButton;
               } else {
                  this.middleSoftKey = row.cursorImage;
               }
            } else {
               row.focused = false;
            }
         }
      }

      // Wraps around: moving back from row 0 goes to the last row, and moving forward from the
      // last row goes to row 0.
      if (GameCanvas.pressedKeys[2]) {
         this.selected--;
         if (this.selected < 0) {
            this.selected = this.items.length - 1;
         }
      } else if (GameCanvas.pressedKeys[8]) {
         this.selected++;
         if (this.selected >= this.items.length) {
            this.selected = 0;
         }
      }

      if (GameCanvas.pressedKeys[2] || GameCanvas.pressedKeys[8]) {
         GameCanvas.clearPressedKeys();
         int count = this.items.length;

         for (int i = 0; i < count; i++) {
            FriendRow row = this.items[i];
            if (this.selected == i) {
               row.focused = true;
               if (i == 1) {
                  this.middleSoftKey = this.chooseButton;
               } else {
                  this.middleSoftKey = row.cursorImage;
               }
            }

            // Set for every row, so only the selected row stays focused.
            row.focused = this.selected == i;
         }
      }

      super.handleInput();
   }

   /**
    * With two rows, only row 0 can receive the key. Base command handling runs after the row.
    */
   public final void onCommand(int key) {
      int count = this.items.length;

      // the last row is chosen from a menu, so only the text rows take key input
      for (int i = 0; i < count - 1; i++) {
         if (this.items[i].focused) {
            this.items[i].onKey(key);
         }
      }

      super.onCommand(key);
   }

   public final void paint(Graphics g) {
      this.parent.paint(g);
      // Resets the translation to the origin, so panel coordinates are absolute whatever the
      // parent's paint left behind.
      g.translate(-g.getTranslateX(), -g.getTranslateY());
      // Clips to the panel plus a margin of 2 pixels on the top and left and 4 pixels on the
      // bottom and right.
      g.setClip(this.panelX - 2, this.panelY - 2, this.panelWidth + 6, this.panelHeight + 6);
      Drawer.drawFilledFrame(g, this.panelX, this.panelY, this.panelWidth, this.panelHeight);
      Font2.drawString(
         g, "Đổi tiền sang Gcoin", this.panelX + this.panelWidth / 2, this.panelY + 5, Drawer.textColors[0], Drawer.shadowColors[0], 1
      );
      int labelCount = this.labels.length;

      // Each caption is drawn 10 pixels in from the panel edge and 4 pixels below the top of its
      // row.
      for (int i = 0; i < labelCount; i++) {
         Font2.drawString(
            g, this.labels[i], this.panelX + 10, this.items[i].posY + 4, Drawer.textColors[1], Drawer.shadowColors[1], 4
         );
      }

      // The fixed rate line is centred on the screen, 30 pixels below the currency row.
      Font2.drawString(
         g,
         "10Gold = 1Gcoin, 1Xu = 100Gcoin",
         GameCanvas.centerX,
         this.items[1].posY + 30,
         Drawer.textColors[0],
         Drawer.shadowColors[0],
         1
      );
      int itemCount = this.items.length;

      for (int i = 0; i < itemCount; i++) {
         this.items[i].paint(g);
      }

      super.paint(g);
   }

   /**
    * Package accessor that hands out the row array itself, so callers change the screen's live
    * rows.
    */
   static FriendRow[] getItems(ExchangeScreen screen) {
      return screen.items;
   }

   public static void cinitclone() {
   }

   /**
    * Dropping the singleton makes the next getInstance build a new screen with a freshly computed
    * layout.
    */
   public static void clears() {
      instance = null;
   }
}
