/*
 * Holds one chat tab's wrapped message lines and scrolls them smoothly. addMessage wraps a
 * color-tagged message into lines and keeps at most 21 of them. When this room is ChatScreen2's
 * current tab, it also recomputes the scroll limits and jumps to the last page. Scroll position,
 * target and velocity are static, so all rooms share one scroll state, which reset and clears
 * zero.
 */
package game;

import farm.main.GameCanvas;

import java.util.Vector;

public final class ChatRoom {
   public String name;
   public String label;
   public MenuItem openButton;
   public MenuItem closeButton;
   Vector messages;
   public String prefix;
   public int index;
   public boolean visible;
   public int visibleHeight;
   public int lineHeight;
   public int maxScroll;
   public boolean active;
   private static int scrollBase;
   public static int scrollPos;
   private static int scrollVel;
   private static int scrollTemp;

   static {
      Static.regClass(9);
      cinitclone();
   }

   public ChatRoom(String name, String label, int index, MenuItem openButton, MenuItem closeButton, boolean enabled) {
      this.messages = new Vector();
      this.prefix = "";
      this.lineHeight = 20;
      this.maxScroll = 0;
      this.name = name;
      this.label = label;
      this.index = index;
      this.openButton = openButton;
      this.closeButton = closeButton;
      this.visible = true;
      // Height of the text area, for example 320 - 2*10 - 80 = 220 when screenHeight is 320 and
      // marginY is 10.
      this.visibleHeight = GameCanvas.screenHeight - (ChatScreen2.marginY << 1) - 80;
      this.reset();
   }

   public final void addMessage(String text, String sender, int colorIndex) {
      String[] lines = Font2.wrapText((new StringBuffer()).append((char)(colorIndex + 3100)).append(sender).append(" : ").append('\u0c80').append(text).toString(), GameCanvas.screenWidth - ((ChatScreen2.marginX << 1) + 30));

      for(int i = 0; i < lines.length; ++i) {
         // The buffer is trimmed before each add, so it can reach 21 lines.
         if (this.messages.size() > 20) {
            this.messages.removeElementAt(0);
         }

         this.messages.addElement(lines[i]);
      }

      if (ChatScreen2.getInstance().getTab(ChatScreen2.getInstance().currentIndex) == this) {
         this.updateScroll();
      }

   }

   public final void updateScroll() {
      int count = this.messages.size();
      ProgressBar.getInstance().setRange(this.visibleHeight, count * '\r', scrollPos);
      this.maxScroll = this.lineHeight * count - this.visibleHeight;
      if (this.lineHeight * count > this.visibleHeight) {
         // Jumps to the last full page. With lineHeight 20, 30 lines and visibleHeight 220,
         // scrollPos is 600 - 11*20 = 380, the same as maxScroll.
         scrollPos = this.lineHeight * count - this.visibleHeight / this.lineHeight * this.lineHeight;
         scrollBase = scrollPos;
      }

   }

   public final void scroll(int direction) {
      // scrollBase only steps down while it is above one line height.
      if (direction == -1 && scrollBase > this.lineHeight) {
         scrollBase -= this.lineHeight;
      }

      if (direction == 1 && this.maxScroll > 0 && scrollBase < this.maxScroll) {
         scrollBase += this.lineHeight;
      }

      if (scrollPos != scrollBase) {
         // Eases scrollPos toward scrollBase. Four times the gap is added to scrollVel, a
         // sixteenth of scrollVel moves scrollPos, and the low four bits carry over. Moving from 0
         // toward 40, the first step moves 10.
         scrollTemp = scrollBase - scrollPos << 2;
         scrollVel += scrollTemp;
         scrollPos += scrollVel >> 4;
         scrollVel &= 0xf;
         ProgressBar.getInstance().setValue(scrollPos, scrollPos + 1);
      }

   }

   public final void reset() {
      scrollPos = 0;
      scrollBase = 0;
      this.updateScroll();
   }

   public static void cinitclone() {
   }

   public static void clears() {
      scrollBase = 0;
      scrollPos = 0;
      scrollVel = 0;
      scrollTemp = 0;
   }
}
