/*
 * Input dialog that shows wrapped prompt text above a single-line ChatInput, with "Đóng" and "OK"
 * buttons. show must run before paint, because paint reads the lines that show fills in. Keys and
 * updates go to the input first, then to the Dialog base.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

import main.GameCanvas;

public final class MessageDialog extends Dialog {
   private String[] lines;
   public ChatInput menu = new ChatInput();
   private Action onOk;
   private Action onClose;

   public MessageDialog() {
      this.menu.singleLine = true;
      // The dialog's command button is the input's own soft-key item.
      this.commandButton = this.menu.softKeys;
   }

   /**
    * Every call empties the input, so a reused dialog never shows text left from an earlier use.
    */
   public final void show(String text, Action onOk, int maxLength) {
      this.menu.setText("");
      this.menu.setMaxLength(maxLength);
      // Text is wrapped to 40 pixels less than the screen width so it fits inside the panel.
      this.lines = Font2.font.wrap(text, GameCanvas.screenWidth - 40);
      this.onOk = onOk;
      this.onClose = new RefreshAction6(this);
      this.leftButton = new MenuItem("Đóng", this.onClose);
      this.rightButton = new MenuItem("OK", this.onOk);
      // The input is 80 pixels wide, so a left edge of centerX - 40 centres it.
      this.menu.x = GameCanvas.centerX - 40;
      this.menu.y = GameCanvas.screenHeight - 63;
      this.menu.width = 80;
      this.menu.height = BaseScreen.rowHeight + 2;
   }

   public final void paint(Graphics graphics) {
      super.paint(graphics);
      ChatPanel.drawPanel(graphics, GameCanvas.centerX - 70, GameCanvas.screenHeight - 102, 140, 69);
      // The block is raised by half the line count in font heights; e.g. three lines of height 12
      // give top = screenHeight - 112, drawn 15 lower at -97, -85 and -73 from the bottom.
      int top = GameCanvas.screenHeight - 100 - (this.lines.length >> 1) * Font2.font.getHeight();
      int index = 0;

      int lineY;
      for(lineY = top; index < this.lines.length; lineY += Font2.font.getHeight()) {
         Font2.drawString(graphics, this.lines[index], GameCanvas.centerX, lineY + 15, 16776960, 0, 3);
         ++index;
      }

      this.menu.paint(graphics);
   }

   public final void onKey(int key) {
      this.menu.handleKey(key);
      super.onKey(key);
   }

   public final void update() {
      this.menu.update();
      super.update();
   }
}
