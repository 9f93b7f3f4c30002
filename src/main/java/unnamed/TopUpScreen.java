/*
 * Singleton popup for entering top-up card details. setCard sizes a centred panel for one or two
 * labelled input rows (two only when the card's seriesMode is "1"), builds fresh ChatInput rows,
 * wires the close and top-up commands, and shows itself over the current scene. Each frame, update
 * slides the rows toward their target x, and handleInput moves the selection by pointer or up and
 * down keys, pointing the right command at the selected row's action. paint draws the panel,
 * header, labels and rows over the parent, and detach removes the commands and returns to the
 * parent.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

import main.GameCanvas;

public final class TopUpScreen extends BaseScreen {
   private static TopUpScreen instance;
   private ChatInput[] rows;
   private String[] labels = new String[]{"Mã số thẻ", "Số series"};
   private int rowX;
   private int rowTargetX;
   private int selectedRow = 0;
   private MenuItem closeButton;
   private MenuItem topUpButton;
   CardInfo card;
   private String headerText;

   static {
      Static.regClass(3);
      cinitclone();
   }

   public static TopUpScreen getInstance() {
      if(instance == null) {
         instance = new TopUpScreen();
      }

      // Every call empties the first row's text, so callers always get a blank first field even
      // when the screen is reused.
      instance.rows[0].setText("");
      return TopUpScreen.instance;
   }

   public final void setCard(CardInfo card) {
      // The header is a fixed prefix followed by the card's amount.
      this.headerText = (new StringBuffer()).append("Nạp Tiền ").append(card.amount).toString();
      // Saves the scene that was current, so paint draws it underneath and detach returns to it.
      this.parent = GameCanvas.currentScene;
      this.leftCommand = this.closeButton;
      this.centerCommand = this.topUpButton;
      this.card = card;
      if(card.seriesMode.equals("1")) {
         this.labels = new String[]{"Mã số thẻ", "Số series"};
      } else {
         this.labels = new String[]{"Mã số thẻ"};
      }

      // pageCount, pageSize, pageIndex and pageOffset are used by paint as the panel's width, x,
      // height and y. Height is the label count times (rowHeight + 2), plus 40. With rowHeight 20
      // and two labels that gives 84, centred at (320 - 84) / 2 = 118 on a 320-high screen. Narrow
      // screens use the full width at y 10.
      if(GameCanvas.screenWidth > 160) {
         this.pageCount = GameCanvas.popupWidth;
         this.pageSize = (GameCanvas.screenWidth - this.pageCount) / 2;
         this.pageIndex = this.labels.length * (rowHeight + 2) + 30 + 5 + 5;
         this.pageOffset = (GameCanvas.screenHeight - this.pageIndex) / 2;
      } else {
         this.pageCount = GameCanvas.screenWidth;
         this.pageSize = 0;
         this.pageIndex = this.labels.length * (rowHeight + 2) + 30 + 5 + 5;
         this.pageOffset = 10;
      }

      this.rowX = this.pageCount - 25 - 55;
      this.rowTargetX = this.pageSize + 15 + 55;
      // The first row sits 15 pixels below the panel top plus half a row height. Each following
      // row is rowHeight + 4 lower, 2 more than its own height.
      int rowY = this.pageOffset + 15 + (rowHeight + 2) / 2;
      // Rows are rebuilt for each card so their count matches the label count, since paint indexes
      // rows by label index.
      this.rows = new ChatInput[this.labels.length];

      for(int i = 0; i < this.labels.length; ++i) {
         this.rows[i] = new ChatInput();
         this.rows[i].y = rowY;
         this.rows[i].x = this.rowX;
         this.rows[i].height = rowHeight + 2;
         if(i == 0) {
            this.rows[i].setLevel(1);
         }

         this.rows[i].selected = false;
         rowY += rowHeight + 4;
      }

      // The first row starts selected, and the right command starts as that row's action.
      this.rows[0].selected = true;
      this.rightCommand = this.rows[0].action;
      super.show();
   }

   public TopUpScreen() {
      if(GameCanvas.screenWidth > 160) {
         this.pageCount = GameCanvas.popupWidth;
         this.pageSize = (GameCanvas.screenWidth - this.pageCount) / 2;
         // The initial layout sizes the height for four rows. setCard recomputes every value from
         // the card's actual label count.
         this.pageIndex = 4 * (rowHeight + 2) + 10 + 20 + 5 + 5;
         this.pageOffset = (GameCanvas.screenHeight - this.pageIndex) / 2;
      } else {
         this.pageCount = GameCanvas.screenWidth;
         this.pageSize = 0;
         this.pageIndex = 4 * (rowHeight + 2) + 10 + 20 + 5 + 5;
         this.pageOffset = 10;
      }

      this.rowX = this.pageCount - 25 - 55;
      this.rowTargetX = this.pageSize + 15 + 55;
      int rowY = this.pageOffset + 15 + (rowHeight + 2) / 2;
      this.rows = new ChatInput[this.labels.length];

      for(int i = 0; i < this.labels.length; ++i) {
         this.rows[i] = new ChatInput();
         this.rows[i].y = rowY;
         this.rows[i].x = this.rowX;
         this.rows[i].height = rowHeight + 2;
         if(i == 0) {
            this.rows[i].setLevel(1);
         }

         this.rows[i].selected = false;
         rowY += rowHeight + 4;
      }

      this.rows[0].selected = true;
      // Both commands are built once here and reused by every setCard call.
      this.topUpButton = new MenuItem(GameCanvas.screenWidth > 160?"Nạp tiền thẻ cào":"Nạp thẻ", new TopUpAction(this));
      this.closeButton = new MenuItem("Đóng", new DelegateAction(this));
   }

   public final void detach() {
      this.centerCommand = null;
      this.rightCommand = null;
      this.leftCommand = null;
      // Clears all three commands and hands control back to the scene saved by setCard.
      this.parent.show();
   }

   public final void update() {
      for(int i = 0; i < this.rows.length; ++i) {
         ChatInput row;
         // Slide each row towards its target x position
         if((row = this.rows[i]).currentX != this.rowTargetX) {
            // Moves half the remaining gap per frame, rounding toward the target. Coming from 0
            // toward a target of 70, currentX goes 35, 53, 62, 66, 68, 69, 70.
            row.currentX += this.rowTargetX - row.currentX + 1 >> 1;
         }

         row.update();
      }

   }

   public final void handleInput() {
      if(GameCanvas.pointerJustReleased) {
         int count = this.rows.length;

         for(int i = 0; i < count; ++i) {
            ChatInput row;
            // The hit test uses each row's currentX, y, x and height. A touched row becomes
            // selected and takes over the right command; every other row is deselected.
            if(GameCanvas.isInsideArea((row = this.rows[i]).currentX, row.y, row.x, row.height)) {
               this.selectedRow = i;
               row.selected = true;
               this.rightCommand = row.action;
            } else {
               row.selected = false;
            }
         }
      }

      // Key index 2 moves the selection up and key index 8 moves it down, each wrapping. With two
      // rows, up from row 0 goes to row 1.
      if(GameCanvas.keyPressed[2]) {
         --this.selectedRow;
         if(this.selectedRow < 0) {
            this.selectedRow = this.rows.length - 1;
         }
      } else if(GameCanvas.keyPressed[8]) {
         ++this.selectedRow;
         if(this.selectedRow >= this.rows.length) {
            this.selectedRow = 0;
         }
      }

      if(GameCanvas.keyPressed[2] || GameCanvas.keyPressed[8]) {
         // After a move the keys are cleared, then the selection flags are rewritten so only
         // selectedRow remains selected.
         GameCanvas.clearKeys();
         int count = this.rows.length;

         for(int i = 0; i < count; ++i) {
            ChatInput row = this.rows[i];
            if(this.selectedRow == i) {
               row.selected = true;
               if(i == 2) {
                  this.rightCommand = null;
               } else {
                  this.rightCommand = row.action;
               }
            }

            row.selected = this.selectedRow == i;
         }
      }

      super.handleInput();
   }

   public final void onSlotChanged(int slot) {
      int count = this.rows.length;

      for(int i = 0; i < count; ++i) {
         // Only selected rows receive the slot change; the base screen then handles it too.
         if(this.rows[i].selected) {
            this.rows[i].onSlotChanged(slot);
         }
      }

      super.onSlotChanged(slot);
   }

   public final void paint(Graphics graphics) {
      this.parent.paint(graphics);
      // Undoes any translation left by the parent's paint, so the panel is placed in screen
      // coordinates.
      graphics.translate(-graphics.getTranslateX(), -graphics.getTranslateY());
      // The clip starts 2 pixels left of and above the panel and is 6 pixels wider and taller than
      // it.
      graphics.setClip(this.pageSize - 2, this.pageOffset - 2, this.pageCount + 6, this.pageIndex + 6);
      ChatPanel.drawPanel(graphics, this.pageSize, this.pageOffset, this.pageCount, this.pageIndex);
      Font2.drawText(graphics, this.headerText, this.pageSize + this.pageCount / 2, this.pageOffset + 5, ChatPanel.textColors[0], ChatPanel.textShadowColors[0], 1);
      int labelCount = this.labels.length;

      for(int i = 0; i < labelCount; ++i) {
         // Labels are drawn 10 pixels in from the panel's left edge, 4 pixels below each row's y.
         Font2.drawText(graphics, this.labels[i], this.pageSize + 10, this.rows[i].y + 4, ChatPanel.textColors[1], ChatPanel.textShadowColors[1], 4);
      }

      int rowCount = this.rows.length;

      for(int i = 0; i < rowCount; ++i) {
         this.rows[i].paint(graphics);
      }

      super.paint(graphics);
   }

   // Accessor for the input rows, used by the screen's actions.
   static ChatInput[] rowsOf(TopUpScreen screen) {
      return screen.rows;
   }

   public static void cinitclone() {
   }

   /**
    * Dropping the singleton makes the next getInstance build a new screen; cinitclone has no state
    * to restore.
    */
   public static void clears() {
      instance = null;
   }
}
