package game;

import farm.main.GameCanvas;

import javax.microedition.lcdui.Graphics;

public final class ExchangeScreen extends GameScreen {
   private static ExchangeScreen instance;
   private FriendRow[] items;
   private String[] labels = new String[]{"Số lượng", "Loại tiền"};
   private int itemX;
   private int itemTargetX;
   private int selected = 0;
   private MenuItem closeButton;
   private MenuItem exchangeButton;
   private MenuItem chooseButton;

   static {
      Static.regClass(42);
      cinitclone();
   }

   public static ExchangeScreen getInstance() {
      if (instance == null) {
         instance = new ExchangeScreen();
      }

      instance.items[0].setText("");
      return instance;
   }

   public final void show() {
      this.parent = GameCanvas.currentScene;
      this.middleSoftKey = this.items[0].action;
      this.leftSoftKey = this.closeButton;
      this.rightSoftKey = this.exchangeButton;
      this.items[1].setText("Gold");
      super.show();
   }

   public ExchangeScreen() {
      this.width = GameCanvas.threeQuartersWidth;
      this.x = (GameCanvas.screenWidth - this.width) / 2;
      this.height = 2 * (this.lineHeight + 2) + 10 + 50;
      this.y = (GameCanvas.screenHeight - this.height) / 2;
      this.itemX = this.width - 80;
      this.itemTargetX = this.x + 70;
      int rowY = this.y + 15 + (this.lineHeight + 2) / 2;
      this.items = new FriendRow[2];

      for (int i = 0; i < 2; i++) {
         this.items[i] = new FriendRow();
         this.items[i].y = rowY;
         this.items[i].targetX = this.itemX;
         this.items[i].height = this.lineHeight + 2;
         if (i == 0) {
            this.items[0].setIndex(1);
         }

         this.items[i].selected = false;
         rowY += this.lineHeight + 4;
      }

      this.items[0].selected = true;
      this.exchangeButton = new MenuItem("Đổi Gcoin", new ExchangeCommand(this));
      this.closeButton = new MenuItem("Đóng", new CleanupCommand(this));
      this.chooseButton = new MenuItem("Chọn", new ShopScreen(this));
   }

   public final void onClose() {
      this.leftSoftKey = this.middleSoftKey = this.rightSoftKey = null;
      GameCanvas.scroller.active = false;
      this.parent.show();
   }

   public final void update() {
      this.parent.update();

      for (int i = 0; i < 2; i++) {
         FriendRow row = this.items[i];
         if (row.posX != this.itemTargetX) {
            row.posX = row.posX + ((this.itemTargetX - row.posX + 1) >> 1);
         }

         row.update();
      }
   }

   public final void handleInput() {
      if (GameCanvas.pointerUp) {
         int count = this.items.length;

         for (int i = 0; i < count; i++) {
            FriendRow row = this.items[i];
            if (GameCanvas.isPointerInRect(row.posX, row.y, row.targetX, row.height)) {
               this.selected = i;
               row.selected = true;
               if (i == 1) {
                  this.middleSoftKey = this.chooseButton;
               } else {
                  this.middleSoftKey = row.action;
               }
            } else {
               row.selected = false;
            }
         }
      }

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
               row.selected = true;
               if (i == 1) {
                  this.middleSoftKey = this.chooseButton;
               } else {
                  this.middleSoftKey = row.action;
               }
            }

            row.selected = this.selected == i;
         }
      }

      super.handleInput();
   }

   public final void onCommand(int key) {
      int count = this.items.length;

      // the last row is chosen from a menu, so only the text rows take key input
      for (int i = 0; i < count - 1; i++) {
         if (this.items[i].selected) {
            this.items[i].handleCommand(key);
         }
      }

      super.onCommand(key);
   }

   public final void paint(Graphics g) {
      this.parent.paint(g);
      g.translate(-g.getTranslateX(), -g.getTranslateY());
      g.setClip(this.x - 2, this.y - 2, this.width + 6, this.height + 6);
      Drawer.drawFilledFrame(g, this.x, this.y, this.width, this.height);
      Font2.drawString(
         g, "Đổi tiền sang Gcoin", this.x + this.width / 2, this.y + 5, Drawer.textColors[0], Drawer.shadowColors[0], 1
      );
      int labelCount = this.labels.length;

      for (int i = 0; i < labelCount; i++) {
         Font2.drawString(
            g, this.labels[i], this.x + 10, this.items[i].y + 4, Drawer.textColors[1], Drawer.shadowColors[1], 4
         );
      }

      Font2.drawText(
         g,
         "10Gold = 1Gcoin, 1Xu = 100Gcoin",
         GameCanvas.centerX,
         this.items[1].y + 30,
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

   static FriendRow[] getItems(ExchangeScreen screen) {
      return screen.items;
   }

   public static void cinitclone() {
   }

   public static void clears() {
      instance = null;
   }
}
