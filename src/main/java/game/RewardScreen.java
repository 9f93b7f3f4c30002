/*
 * Singleton modal panel showing reward stat bars in a scrolling list, with a footer of badges,
 * gold, coins and experience below it. The panel is drawn over whichever scene was current when
 * open ran. open stores that scene as parent, replaces the data vectors, sizes the panel and the
 * list area, initialises the shared Drawer and configures the global scroller. paint draws the
 * parent, the frame, the visible rows and the footer. update forwards to the parent, and onHide
 * clears the soft keys, switches the scroller off and shows the parent again.
 */
package game;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import farm.main.GameCanvas;

public final class RewardScreen extends GameScreen {
   /**
    * Created lazily by getInstance; clears drops it, so the next getInstance builds a fresh panel.
    */
   private static RewardScreen instance;
   private MenuItem closeButton;
   private Vector statBars;
   /**
    * Pixel height of the visible list area, capped in open so the footer still fits below it.
    */
   private int listHeight;
   private int gold;
   private int coins;
   private int exp;
   private Vector badges;

   static {
      Static.regClass(26);
      cinitclone();
   }

   public static RewardScreen getInstance() {
      if (instance == null) {
         instance = new RewardScreen();
      }

      return instance;
   }

   public RewardScreen() {
      this.closeButton = new MenuItem("Đóng", new CloseAction(this));
   }

   public final void open(String title, Vector statBars, Vector badges, int gold, int coins, int exp, MenuItem leftKey, MenuItem rightKey) {
      // mode is the row index that paint highlights; open resets it to the first row.
      this.mode = 0;
      this.leftSoftKey = leftKey;
      this.middleSoftKey = this.closeButton;
      this.rightSoftKey = rightKey;
      // Taken before super.show() runs, so paint and update keep reaching the scene underneath.
      this.parent = GameCanvas.currentScene;
      // The previous vectors are emptied before the new ones are stored.
      if (this.statBars != null) {
         this.statBars.removeAllElements();
         this.statBars = null;
      }

      this.statBars = statBars;
      this.gold = gold;
      this.coins = coins;
      this.exp = exp;
      if (this.badges != null) {
         this.badges.removeAllElements();
         this.badges = null;
      }

      this.badges = badges;
      // Narrow screens use the whole display. Otherwise the panel keeps a 20-pixel margin on each
      // side and is centred, so a 240x320 display gives a 200x280 panel at (20,20).
      if (GameCanvas.screenWidth < 160) {
         this.panelX = 0;
         this.panelY = 0;
         this.panelWidth = GameCanvas.screenWidth;
         this.panelHeight = GameCanvas.screenHeight;
      } else {
         this.panelWidth = GameCanvas.screenWidth - 40;
         this.panelHeight = GameCanvas.screenHeight - 40;
         this.panelX = GameCanvas.screenWidth - this.panelWidth >> 1;
         this.panelY = GameCanvas.screenHeight - this.panelHeight >> 1;
      }

      // Each row is 36 pixels tall. With 10 bars the list wants 360; a 280-pixel panel caps it at
      // 280-120=160 on displays taller than 168, and at 280-110=170 on shorter ones.
      this.listHeight = this.statBars.size() * 36;
      if (this.listHeight > this.panelHeight - 120) {
         if (GameCanvas.screenHeight > 168) {
            this.listHeight = this.panelHeight - 120;
         } else {
            this.listHeight = this.panelHeight - 110;
         }
      }

      Drawer.getInstance().init(title, "", this.panelWidth, this.panelHeight, 1);
      super.show();
      RewardScreen screen = this;
      int contentHeight = this.statBars.size() * 36;
      if (GameCanvas.screenHeight > 168) {
         // The full content height lets the scroller bound its offset; listHeight is the visible
         // window.
         GameCanvas.scroller.setup(20, lineHeight + 25, screen.panelWidth, 36, screen.panelWidth, contentHeight, screen.panelWidth, screen.listHeight, screen.statBars.size());
      } else {
         // Short displays give the scroller a window one row (36 pixels) smaller than the clip
         // used in paint.
         GameCanvas.scroller.setup(20, lineHeight + 25, screen.panelWidth, 36, screen.panelWidth, contentHeight, screen.panelWidth, screen.listHeight - 36, screen.statBars.size());
      }
   }

   public final void paint(Graphics g) {
      try {
         g.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
         this.parent.paint(g);
         Drawer.getInstance().paint(g);

         try {
            // visible rows of the scrolled list
            ScreenPoint range = GameCanvas.makeCursor(ScrollController.savedScrollX, 36, this.statBars.size(), 1, this.panelHeight);
            // rowY starts at the first visible row, for example row 3 begins at 108.
            int rowY = 0 + 36 * range.x;
            g.setClip(this.panelX, this.panelY + 25, this.panelWidth, this.listHeight);
            if (GameCanvas.screenHeight > 168) {
               // The scroll offset moves rows up; tall displays push the list down 25 more pixels
               // to clear the header.
               g.translate(0, -ScrollController.savedScrollX + lineHeight + 25);
            } else {
               g.translate(0, -ScrollController.savedScrollX + lineHeight);
            }

            for(int i = range.x; i < range.y; ++i) {
               // The highlight bar is drawn before the bar so it sits behind the selected row.
               if (i == this.mode) {
                  Drawer.drawHeaderBar(g, 25, rowY, GameCanvas.screenWidth - 50, 36);
               }

               StatBar bar = (StatBar)this.statBars.elementAt(i);
               if (GameCanvas.screenWidth < 160) {
                  bar.paintRect(g, 0, rowY, GameCanvas.screenWidth, 36);
               } else {
                  bar.paintRect(g, 25, rowY, GameCanvas.screenWidth - 50, 36);
               }

               rowY += 36;
            }

            int y = this.panelY + 25 + this.listHeight;
            // Translation is reset to zero so the footer below uses absolute coordinates again.
            g.translate(-g.getTranslateX(), -g.getTranslateY());
            // Clipping to the space under the list keeps footer text out of the scrolled rows.
            g.setClip(this.panelX, y, this.panelWidth, this.panelHeight - this.listHeight);
            // Both branches draw the same footer; short displays use tighter vertical spacing (5,
            // 22, 12 against 10, 30, 20, 15).
            if (GameCanvas.screenHeight > 168) {
               y += 10;
               int x = this.panelX + 10;
               g.setColor(10092458);
               g.drawLine(x, y - 5, x + this.panelWidth - 20, y - 5);
               Font2.drawString(g, "Phần thưởng", x, y, Drawer.textColors[0], Drawer.borderColors[0], 4);
               if (this.badges.size() > 0) {
                  y += 30;
                  x += 10;
                  int size = this.badges.size();

                  // Badges run left to right: icon, then its count 15 pixels further right, then a
                  // step of the count's text width plus 20.
                  for(int i = 0; i < size; ++i) {
                     InfoCard badge;
                     (badge = (InfoCard)this.badges.elementAt(i)).paint(g, x, y);
                     x += 15;
                     String count = " " + badge.count;
                     Font2.drawString(g, count, x, y, Drawer.textColors[0], Drawer.borderColors[0], 4);
                     x += Font2.arialFontRenderer.stringWidth(count) + 20;
                  }
               }

               int textX = this.panelX + 10;
               y += 20;
               Font2.drawString(g, "Gold " + this.gold + " " + "Xu" + " " + this.coins, textX, y, Drawer.textColors[1], Drawer.borderColors[1], 4);
               y += 15;
               Font2.drawString(g, "Kinh nghiệm " + this.exp, textX, y, Drawer.textColors[1], Drawer.borderColors[1], 4);
            } else {
               y += 5;
               int x = this.panelX + 10;
               g.setColor(10092458);
               g.drawLine(x, y - 5, x + this.panelWidth - 20, y - 5);
               Font2.drawString(g, "Phần thưởng", x, y, Drawer.textColors[0], Drawer.borderColors[0], 4);
               if (this.badges.size() > 0) {
                  y += 22;
                  x += 10;
                  int size = this.badges.size();

                  for(int i = 0; i < size; ++i) {
                     InfoCard badge;
                     (badge = (InfoCard)this.badges.elementAt(i)).paint(g, x, y);
                     x += 15;
                     String count = " " + badge.count;
                     Font2.drawString(g, count, x, y, Drawer.textColors[0], Drawer.borderColors[0], 4);
                     x += Font2.arialFontRenderer.stringWidth(count) + 20;
                  }
               }

               int textX = this.panelX + 10;
               y += 12;
               Font2.drawString(g, "Gold " + this.gold + " " + "Xu" + " " + this.coins, textX, y, Drawer.textColors[1], Drawer.borderColors[1], 4);
               y += 12;
               Font2.drawString(g, "Kinh nghiệm " + this.exp, textX, y, Drawer.textColors[1], Drawer.borderColors[1], 4);
            }
         } catch (Exception e) {
            e.printStackTrace();
         }

         super.paint(g);
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   public final void handleInput() {
      super.handleInput();
   }

   public final void update() {
      this.parent.update();
   }

   public final void onHide() {
      // Soft keys are cleared so they do not linger once the panel closes.
      this.rightSoftKey = null;
      this.middleSoftKey = null;
      this.leftSoftKey = null;
      ScrollController scroller;
      (scroller = GameCanvas.scroller).active = false;
      this.parent.show();
   }

   public static void cinitclone() {
   }

   public static void clears() {
      instance = null;
   }
}
