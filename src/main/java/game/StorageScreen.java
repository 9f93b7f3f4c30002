/*
 * A tabbed storage grid drawn over its parent screen; show forces that parent to be the
 * FarmScreen. Each tab owns a Vector in itemLists. refreshGrid derives the row count from the
 * selected tab's list and configures the shared scroller. The scroller's savedScrollX offset is
 * read both by paint and by the pointer hit test, so the two must stay in step. handleInput turns
 * taps and keys into tab changes, cell moves or a press of key 5, then hands over to
 * GameScreen.handleInput. update keeps the parent running underneath and eases slideY back to
 * zero.
 */
package game;

import farm.main.GameCanvas;
import farm.main.LongVuongMidlet;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class StorageScreen extends GameScreen {
   /**
    * Number of tabs shown; itemLists and tabNames must hold at least this many entries, since
    * paint and handleInput index them by tab.
    */
   public int tabCount;
   public int selectedTab = 0;
   public int selectedCell = 0;
   /**
    * Side of one grid cell in pixels; cells are laid out cellSize + 2 apart.
    */
   private int cellSize = 32;
   /**
    * Grid width: 4 columns, or 3 when the screen is at most 160 pixels wide.
    */
   private int columns = 4;
   /**
    * Row count for the current tab, set by refreshGrid and never below minRows.
    */
   private int rows;
   private int minRows = 4;
   public Vector[] itemLists;
   public boolean dirty = false;
   private static StorageScreen instance;
   private int step = 1;
   String[] tabNames;

   static {
      Static.regClass(20);
      cinitclone();
   }

   public static StorageScreen getInstance() {
      if(instance == null) {
         instance = new StorageScreen();
      }

      return instance;
   }

   /**
    * Clears pending digit presses first, because handleInput treats digits 1 to tabCount as tab
    * shortcuts.
    */
   public final void show() {
      for(int key = 0; key < GameCanvas.digitKeys.length; ++key) {
         if(GameCanvas.digitKeys[key]) {
            GameCanvas.digitKeys[key] = false;
         }
      }

      if(!(this.parent instanceof FarmScreen)) {
         this.parent = FarmScreen.getInstance();
      }

      // The panel starts 50 pixels below the bottom edge; update shrinks this offset every frame.
      this.slideY = GameCanvas.screenHeight + 50;
      super.show();
   }

   /**
    * Both branches hide the scroller and show the parent; only when the profile screen is ready is
    * it rebound to the local player's info afterwards.
    */
   public final void onLeave() {
      if(ProfileScreen.getInstance().ready) {
         GameCanvas.scroller.active = false;
         this.parent.show();
         ProfileScreen.getInstance().bind(LongVuongMidlet.m_myPlayerInfo);
      } else {
         GameCanvas.scroller.active = false;
         this.parent.show();
      }

      System.gc();
   }

   /**
    * The panel size follows the grid. With 4 columns it is 32*5 + 2*7 + 30 = 204 wide and 32*4 +
    * 2*5 + 60 = 198 tall, centered on screen; with 3 columns it is 170 wide.
    */
   public StorageScreen() {
      if(GameCanvas.screenWidth <= 160) {
         this.columns = 3;
      }

      this.panelWidth = this.cellSize * (this.columns + 1) + 2 * (this.columns + 3) + 30;
      this.panelHeight = this.cellSize * this.minRows + 2 * (this.minRows + 1) + 60;
      this.panelX = GameCanvas.centerX - this.panelWidth / 2;
      this.panelY = (GameCanvas.screenHeight - this.panelHeight) / 2;
      this.middleSoftKey = new MenuItem("Chọn", new MainMenuAction(this));
      this.leftSoftKey = new MenuItem("Cửa hàng", new ResetAction4(this));
   }

   /**
    * Resets the selection to the first cell and sets rows to ceil(size / columns), at least
    * minRows. For example, 13 items in 4 columns give 4 rows, and 17 give 5. The selected tab's
    * list must not be null here.
    */
   public final void refreshGrid() {
      this.selectedCell = 0;
      this.rows = this.itemLists[this.selectedTab].size() / this.columns;
      if(this.itemLists[this.selectedTab].size() % this.columns != 0) {
         this.rows = this.itemLists[this.selectedTab].size() / this.columns + 1;
      }

      if(this.rows < this.minRows) {
         this.rows = this.minRows;
      }

      GameCanvas.scroller.setup(this.panelX + 5, this.panelY + 22, this.cellSize, this.cellSize, this.cellSize * this.columns, this.cellSize * this.rows, this.cellSize * this.columns, this.minRows * this.cellSize, 1);
   }

   public final void update() {
      // The parent keeps updating while this panel is on top of it.
      this.parent.update();
      if(this.slideY != 0) {
         // The arithmetic shift rounds toward negative infinity, so a positive offset reaches
         // zero: 370, 185, 92, 46, 23, 11, 5, 2, 1, 0. A negative offset stalls at -1, which the
         // next check snaps to 0.
         this.slideY += -this.slideY >> 1;
      }

      if(this.slideY == -1) {
         this.slideY = 0;
      }

   }

   public final void handleInput() {
      // On a pointer release inside the panel, the first matching region wins: the title strip
      // refreshes the grid, then the tab buttons, then the second soft key button, then the grid
      // cells. A release outside the panel becomes a press of key 13.
      if(GameCanvas.pointerUp) {
         if(GameCanvas.isPointerInRect(this.panelX, this.panelY, this.panelWidth, this.panelHeight)) {
            if(GameCanvas.isPointerInRect(55 + this.panelX, 5 + this.panelY, 70, 22)) {
               this.refreshGrid();
            } else {
               // Tab buttons are 20 pixels apart, starting 15 pixels below the panel top, matching
               // the layout in paint.
               int tabY = 15;
               for(int tab = 0; tab < this.tabCount; ++tab) {
                  if(GameCanvas.isPointerInRect(5 + this.panelX, tabY + this.panelY, 60, 20)) {
                     this.selectTab(tab);
                     super.handleInput();
                     return;
                  }

                  tabY += 20;
               }

               // A tap on the second soft key button is turned into a press of key 5.
               if(GameCanvas.isPointerInRect(softKeyButtons[1].x, softKeyButtons[1].y, 60, 22)) {
                  GameCanvas.pressedKeys[5] = true;
                  super.handleInput();
                  return;
               }

               // Cell tops subtract savedScrollX, the same offset paint scrolls by, so taps land
               // on the cell drawn there. A first tap selects a cell; a second tap on the already
               // selected cell presses key 5.
               for(int cell = 0; cell < this.rows * this.columns; ++cell) {
                  int column = cell % this.columns;
                  int row = cell / this.columns;
                  int cellX = this.panelX + 60 + (this.cellSize + 2) * column;
                  int cellY = this.panelY + 30 + (this.cellSize + 2) * row - ScrollController.savedScrollX;
                  // wide screens hit-test the cell one cell width further right
                  if(GameCanvas.screenWidth > 240) {
                     if(GameCanvas.isPointerInRect(cellX + this.cellSize, cellY, this.cellSize, this.cellSize)) {
                        if(this.selectedCell == cell) {
                           GameCanvas.pressedKeys[5] = true;
                        } else {
                           this.selectedCell = cell;
                        }

                        GameCanvas.scroller.setSelected(this.selectedCell);
                        super.handleInput();
                        return;
                     }
                  } else if(GameCanvas.isPointerInRect(cellX, cellY, this.cellSize, this.cellSize)) {
                     if(this.selectedCell == cell) {
                        GameCanvas.pressedKeys[5] = true;
                     } else {
                        this.selectedCell = cell;
                     }

                     GameCanvas.scroller.setSelected(this.selectedCell);
                     super.handleInput();
                     return;
                  }
               }
            }
         } else {
            GameCanvas.pressedKeys[13] = true;
         }
      }

      // digit keys 1..tabCount jump straight to a tab
      for(int tab = 0; tab < this.tabCount; ++tab) {
         if(GameCanvas.digitKeys[tab + 1]) {
            this.selectTab(tab);
            GameCanvas.digitKeys[tab + 1] = false;
            super.handleInput();
            return;
         }
      }

      if(GameCanvas.pressedKeys[2]) {
         // Up moves one row up; from the top row it wraps to the same column in the last row. For
         // example, with 4 columns and 5 rows, cell 2 wraps to 18.
         if(this.selectedCell / this.columns > 0) {
            this.selectedCell -= this.columns;
         } else if(this.selectedCell / this.columns == 0) {
            this.selectedCell = (this.rows - 1) * this.columns + this.selectedCell;
         }

         // On screens at most 160 pixels tall, the scroller is given a target two cells earlier
         // than the selection.
         if(GameCanvas.screenHeight > 160) {
            GameCanvas.scroller.setSelected(this.selectedCell);
         } else {
            GameCanvas.scroller.setSelected(this.selectedCell - 2);
         }

         GameCanvas.pressedKeys[2] = false;
      } else if(GameCanvas.pressedKeys[4]) {
         // Left crossing a row's left edge switches to the previous tab, which resets the
         // selection to cell 0. From cell 0 the index becomes -1, and Java's remainder of -1 is
         // -1, so the < 0 test is what catches that case.
         --this.selectedCell;
         if(this.selectedCell % this.columns == this.columns - 1 || this.selectedCell < 0) {
            this.selectTab(this.selectedTab - 1);
         }

         GameCanvas.pressedKeys[4] = false;
      } else if(GameCanvas.pressedKeys[6]) {
         // Right reaching the first column of the next row switches to the next tab. For example,
         // with 4 columns, cell 3 becomes 4, and 4 % 4 == 0.
         ++this.selectedCell;
         if(this.selectedCell % this.columns == 0 || this.selectedCell > this.columns * this.rows) {
            this.selectTab(this.selectedTab + 1);
         }

         GameCanvas.pressedKeys[6] = false;
      } else if(GameCanvas.pressedKeys[8]) {
         // Down moves one row down, wrapping from the last row to the same column in the first;
         // small screens give the scroller a target seven cells later.
         if(this.selectedCell / this.columns + 1 < this.rows) {
            this.selectedCell += this.columns;
         } else {
            this.selectedCell %= this.columns;
         }

         if(GameCanvas.screenHeight > 160) {
            GameCanvas.scroller.setSelected(this.selectedCell);
         } else {
            GameCanvas.scroller.setSelected(this.selectedCell + 7);
         }

         GameCanvas.pressedKeys[8] = false;
      }

      // The right soft key text is blank for tabs 0 to 5 and set for tab 6, and tab 6 then falls
      // through to the shared call. Any other tab leaves the text as it was.
      switch(this.selectedTab) {
      case 0:
      case 1:
      case 2:
      case 3:
      case 4:
      case 5:
         ((MenuItem)this.rightSoftKey).text = "";
         super.handleInput();
         return;
      case 6:
         ((MenuItem)this.rightSoftKey).text = "Đổi Avatar";
      default:
         super.handleInput();
      }
   }

   /**
    * Wraps only one step past either end: with 7 tabs, 7 becomes 0 and -1 becomes 6. refreshGrid
    * then resets the selected cell.
    */
   public final void selectTab(int tab) {
      this.selectedTab = tab;
      if(this.selectedTab == this.tabCount) {
         this.selectedTab = 0;
      }

      if(this.selectedTab < 0) {
         this.selectedTab = this.tabCount - 1;
      }

      this.refreshGrid();
   }

   public final void paint(Graphics graphics) {
      // The parent is drawn first, then everything else is drawn in panel coordinates.
      this.parent.paint(graphics);
      graphics.translate(this.panelX, this.panelY);
      Drawer.drawFilledFrame(graphics, 0, 0, this.panelWidth, this.panelHeight - 20);
      int tabY = 15;

      for(int tab = 0; tab < this.tabCount; ++tab) {
         // The selected tab is a 50-pixel button starting at x 5; the others are 30 wide from x
         // 25, so the active tab sticks out to the left and its icon moves with it.
         if(tab == this.selectedTab) {
            Drawer.drawButton(graphics, 5, tabY, 50, 20, Drawer.panelColors[3], Drawer.borderColors[0], 2);
            Assets.instance.paintSlotI(graphics, tab, 30, tabY + 2, 0);
         } else {
            Drawer.drawButton(graphics, 25, tabY, 30, 20, Drawer.panelColors[1], Drawer.borderColors[1], 2);
            Assets.instance.paintSlotI(graphics, tab, 35, tabY + 2, 0);
         }

         Font2.drawString(graphics, this.tabNames[tab], 17, tabY + 2, 16776960, 0, 0);
         tabY += 20;
      }

      Drawer.drawButton(graphics, 55, 5, 70, 15, Drawer.panelColors[3], Drawer.borderColors[1], 0);
      Font2.drawStringColor(graphics, "Kho", 90, 6, Drawer.tabColors[0], 5);
      Drawer.drawFilledFrame(graphics, 55, 20, 145, 155);
      if(this.itemLists[this.selectedTab] != null) {
         // Cells are clipped to a 140-pixel band that starts 25 pixels below the panel top, and
         // are shifted up by savedScrollX.
         graphics.setClip(0, 25, this.panelWidth, 140);
         graphics.translate(0, -ScrollController.savedScrollX);
         int selectedX = 0;
         int selectedY = 0;
         int cellCount = this.rows * this.columns;

         // Every one of rows * columns squares is drawn, but only indices below the list size get
         // an item. For example, column 2, row 1 has its origin at 60 + 64 + 4 = 128 and 30 + 32 +
         // 2 = 64.
         for(int cell = 0; cell < cellCount; ++cell) {
            int column = cell % this.columns;
            int row = cell / this.columns;
            int cellX = 60 + this.cellSize * column + column * 2;
            int cellY = 30 + this.cellSize * row + row * 2;
            Drawer.drawSquare(graphics, cellX, cellY, this.cellSize);
            if(cell == this.selectedCell) {
               graphics.setColor(2293623);
               graphics.fillRect(cellX + 1, cellY + 1, this.cellSize - 2, this.cellSize - 2);
               selectedX = cellX;
               selectedY = cellY;
            }

            if(cell < this.itemLists[this.selectedTab].size()) {
               ((DrawableItem)this.itemLists[this.selectedTab].elementAt(cell)).paint(graphics, cellX + this.cellSize / 2, cellY + this.cellSize / 2);
            }
         }

         // The translate and clip are reset to the full screen, so the selected item's tooltip can
         // extend past the grid band. The tooltip is placed just below the selected cell in screen
         // coordinates.
         graphics.translate(-graphics.getTranslateX(), -graphics.getTranslateY());
         graphics.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
         if(this.selectedCell < this.itemLists[this.selectedTab].size()) {
            DrawableItem item = (DrawableItem)this.itemLists[this.selectedTab].elementAt(this.selectedCell);
            item.paintSelected(graphics, this.panelX + selectedX, this.panelY + selectedY + this.cellSize - ScrollController.savedScrollX);
         }
      }

      super.paint(graphics);
   }

   public static void cinitclone() {
   }

   /**
    * Drops the singleton, so the next getInstance builds a new screen and recomputes the layout
    * from the current screen size.
    */
   public static void clears() {
      instance = null;
   }
}
