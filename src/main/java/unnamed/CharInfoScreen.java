/*
 * Shows a centred panel with a PlayerInfo's name, level, fixed gender text, three currency amounts
 * and experience, drawn on top of the scene that was current when open was called. The layout is
 * fixed once, in the constructor, from the screen size. Update and background painting are handed
 * to that parent, and onBack returns to it. Because paint reads both parent and player, open must
 * run before the screen is painted. clears drops the singleton, so the next getInstance builds a
 * new screen with a layout for the current screen size.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

import main.GameCanvas;

public final class CharInfoScreen extends BaseScreen {
	private static CharInfoScreen instance;
      private MenuItem closeButton;
      private PlayerInfo player;
      /**
       * Limited to 70..99 for wide screens and fixed at 80 on screens 128 px wide or less; see the
       * constructor.
       */
      private int contentWidth;
   static {
   	Static.regClass(23);
   	cinitclone();
	}

   /**
    * Creates the screen lazily, so its layout uses the screen size at the first call after
    * start-up or after clears.
    */
   public static CharInfoScreen getInstance() {
      if (instance == null) {
         instance = new CharInfoScreen();
      }

      return instance;
   }

   /**
    * Keeps the scene showing at that moment as parent, so paint can draw it underneath and onBack
    * can return to it.
    */
   public final void open(PlayerInfo player) {
      this.parent = GameCanvas.currentScene;
      this.rightCommand = this.closeButton;
      this.player = player;
      super.show();
   }

   /**
    * Sets FarmScreen's category index back to -1 if it is set, clears all three soft keys and
    * turns off the shake effect, so none of these carry over into the parent scene.
    */
   public final void onBack() {
      if (FarmScreen.getInstance().categoryIndex != -1) {
         FarmScreen.getInstance().categoryIndex = -1;
      }

      this.centerCommand = null;
      this.rightCommand = null;
      this.leftCommand = null;
      GameCanvas.shakeEffect.active = false;
      this.parent.show();
   }

   /**
    * pageCount is used as the panel width, pageIndex as its fixed 180 px height, and pageSize and
    * pageOffset as its left and top edges. For example, a 240x320 screen and a 200-wide panel
    * place the panel at (20, 70). Screens 160 px wide or less get a full-width panel at the
    * origin.
    */
   public CharInfoScreen() {
      if (GameCanvas.screenWidth > 160) {
         this.pageCount = GameCanvas.panelWidth;
         this.pageIndex = 180;
         this.pageSize = (GameCanvas.screenWidth - this.pageCount) / 2;
         this.pageOffset = (GameCanvas.screenHeight - this.pageIndex) / 2;
      } else {
         this.pageCount = GameCanvas.screenWidth;
         this.pageIndex = 180;
         this.pageSize = 0;
         this.pageOffset = 0;
      }

      // Screen width minus 30, limited to the range 70..99. For example, 176 gives 146, which
      // becomes 99, and 90 gives 60, which becomes 70. Any width of 128 or less ends at 80,
      // because the last test overrides the limits.
      this.contentWidth = GameCanvas.screenWidth - 30;
      if (this.contentWidth < 70) {
         this.contentWidth = 70;
      }

      if (this.contentWidth > 99) {
         this.contentWidth = 99;
      }

      if (GameCanvas.screenWidth <= 128) {
         this.contentWidth = 80;
      }

      this.closeButton = new MenuItem("Đóng", new ResetAction4(this));
   }

   public final void update() {
      this.parent.update();
   }

   /**
    * The parent is painted first and the translation is reset to zero, so the panel is placed in
    * absolute screen coordinates and clipped to its own rectangle.
    */
   public final void paint(Graphics g) {
      this.parent.paint(g);
      g.translate(-g.getTranslateX(), -g.getTranslateY());
      g.setClip(this.pageSize, this.pageOffset, this.pageCount, this.pageIndex);
      ChatPanel.drawPanel(g, this.pageSize, this.pageOffset, this.pageCount, this.pageIndex);
      int y;
      int x;
      // On wide screens the rows start 10 px lower and are indented 40 px. The narrow layout
      // starts at the panel top, indents 22 px and shortens the experience label. Both layouts
      // space the title and seven rows 20 px apart, so the last row sits 140 px below the first.
      if (GameCanvas.screenWidth > 160) {
         y = this.pageOffset + 10;
         x = this.pageSize + 40;
         Font2.drawColored(g, "Thông tin", this.pageSize + this.pageCount / 2, y, ChatPanel.textColors[0], ChatPanel.textShadowColors[0], 1);
         this.player.drawAvatar(g, this.pageSize + 5, y + 30);
         y += 20;
         Font2.drawColored(g, new StringBuffer().append("Tên: ").append(this.player.name).toString(), x, y, ChatPanel.textColors[1], ChatPanel.textShadowColors[1], 4);
         y += 20;
         Font2.drawColored(g, new StringBuffer().append("Cấp độ: ").append(this.player.getLevel()).toString(), x, y, ChatPanel.textColors[1], ChatPanel.textShadowColors[1], 4);
         y += 20;
         Font2.drawColored(g, "Giới tính: Nam", x, y, ChatPanel.textColors[1], ChatPanel.textShadowColors[1], 4);
         y += 20;
         // Currency slots 0, 1 and 2 fill the three money rows, in that order.
         Font2.drawColored(g, new StringBuffer().append("Gold: ").append(this.player.getCurrency(0)).toString(), x, y, ChatPanel.textColors[1], ChatPanel.textShadowColors[1], 4);
         y += 20;
         Font2.drawColored(g, new StringBuffer().append("Xu: ").append(this.player.getCurrency(1)).toString(), x, y, ChatPanel.textColors[1], ChatPanel.textShadowColors[1], 4);
         y += 20;
         Font2.drawColored(g, new StringBuffer().append("Gcoin: ").append(this.player.getCurrency(2)).toString(), x, y, ChatPanel.textColors[1], ChatPanel.textShadowColors[1], 4);
         y += 20;
         Font2.drawColored(g, new StringBuffer().append("Kinh nghiệm: ").append(this.player.experience).toString(), x, y, ChatPanel.textColors[1], ChatPanel.textShadowColors[1], 4);
      } else {
         y = this.pageOffset;
         x = this.pageSize + 22;
         Font2.drawColored(g, "Thông tin", this.pageSize + this.pageCount / 2, y, ChatPanel.textColors[0], ChatPanel.textShadowColors[0], 1);
         this.player.drawAvatar(g, this.pageSize + 5, y + 30);
         y += 20;
         Font2.drawColored(g, new StringBuffer().append("Tên: ").append(this.player.name).toString(), x, y, ChatPanel.textColors[1], ChatPanel.textShadowColors[1], 4);
         y += 20;
         Font2.drawColored(g, new StringBuffer().append("Cấp độ: ").append(this.player.getLevel()).toString(), x, y, ChatPanel.textColors[1], ChatPanel.textShadowColors[1], 4);
         y += 20;
         Font2.drawColored(g, "Giới tính: Nam", x, y, ChatPanel.textColors[1], ChatPanel.textShadowColors[1], 4);
         y += 20;
         Font2.drawColored(g, new StringBuffer().append("Gold: ").append(this.player.getCurrency(0)).toString(), x, y, ChatPanel.textColors[1], ChatPanel.textShadowColors[1], 4);
         y += 20;
         Font2.drawColored(g, new StringBuffer().append("Xu: ").append(this.player.getCurrency(1)).toString(), x, y, ChatPanel.textColors[1], ChatPanel.textShadowColors[1], 4);
         y += 20;
         Font2.drawColored(g, new StringBuffer().append("Gcoin: ").append(this.player.getCurrency(2)).toString(), x, y, ChatPanel.textColors[1], ChatPanel.textShadowColors[1], 4);
         y += 20;
         Font2.drawColored(g, new StringBuffer().append("KN : ").append(this.player.experience).toString(), x, y, ChatPanel.textColors[1], ChatPanel.textShadowColors[1], 4);
      }

      // The base class paints last, so whatever it draws lies over the info panel.
      super.paint(g);
   }
	public static void cinitclone() {
	}

    /**
     * The next getInstance call builds a new screen.
     */
    public static void clears(){
	   instance = null;
	}
}
