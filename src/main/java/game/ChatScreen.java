/*
 * Shows a table-style chat room. open fills the seats and clears the log, showJoin and
 * setSeatDescription append wrapped color-tagged lines, and paint draws the lines under a scroll
 * offset. Scroll state lives in statics inherited from TableScreen: cachedWidth is the target,
 * soundVolume the drawn offset, and musicVolume the carried velocity. The log keeps at most 21
 * lines and drops the oldest first.
 */
package game;

import farm.main.GameCanvas;
import farm.main.LongVuongMidlet;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class ChatScreen extends TableScreen {
   private Vector messages;
   private final MenuItem chatButton;
   private int lineHeight2;
   private int maxScroll;
   private int visibleHeight;

   static {
      Static.regClass(8);
      cinitclone();
   }

   /**
    * The shared instance is reused only when it is already a ChatScreen. Any other TableScreen
    * held there is replaced.
    */
   public static TableScreen getInstance() {
      if (instance == null || !(instance instanceof ChatScreen)) {
         instance = new ChatScreen(20);
      }

      return instance;
   }

   public final void open(byte type, byte level, Vector players, int selectedId, int capacity, String roomTitle, String roomSubtitle) {
      super.show();
      this.initFlag = false;
      this.readyFlag = false;
      int count = players.size();

      // Seats are filled in list order, so players.size() must not exceed the seats array. The
      // local player's info point goes at the left edge and every other player's at the right.
      for(int i = 0; i < count; ++i) {
         this.seats[i] = (PlayerSlot)players.elementAt(i);
         if (this.seats[i].id == selectedId) {
            this.seats[i].selected = true;
         }

         if (this.seats[i].id == LongVuongMidlet.m_myPlayerInfo.id) {
            this.seatInfos[i] = new ScreenPoint(0, 17, 4);
         } else {
            this.seatInfos[i] = new ScreenPoint(GameCanvas.screenWidth - 40, 17, 8);
         }
      }

      this.tableId = type;
      this.tableSlot = level;
      this.bet = capacity;
      this.caption = (new StringBuffer()).append(roomTitle).append("-").append(roomSubtitle).toString();
      this.setCurrentPlayer(selectedId);
      System.gc();
      GameCanvas.currentScene = this;
      this.messages.removeAllElements();
   }

   private ChatScreen(int seatCapacity) {
      super(20);
      this.messages = new Vector();
      this.lineHeight2 = 20;
      this.maxScroll = 0;
      this.visibleHeight = GameCanvas.screenHeight - 40;
      // One chat item serves as the left, middle and right soft key, and each runs a ResumeAction
      // on this screen.
      this.chatButton = new MenuItem("Chat", new ResumeAction(this));
      MenuItem button = this.chatButton;
      this.leftSoftKey = button;
      this.middleSoftKey = button;
      this.rightSoftKey = button;
      // With no lines yet, this sets maxScroll to -visibleHeight, so scrolling down stays off
      // until the text overflows.
      this.updateScroll();
   }

   public final void showJoin(PlayerSlot player, int seat) {
      if (seat >= 0 && seat < this.seatCount) {
         String[] lines = Font2.wrapText((new StringBuffer()).append('\u0c1d').append(player.label).append(" : ").append('\u0c80').append(" tham gia vào phòng chat").toString(), GameCanvas.screenWidth - 10);

         for(int i = 0; i < lines.length; ++i) {
            if (this.messages.size() > 20) {
               this.messages.removeElementAt(0);
            }

            this.messages.addElement(lines[i]);
         }

         this.updateScroll();
         this.seats[seat] = player;
      }
   }

   protected final void paintBackground(Graphics g) {
      g.translate(-g.getTranslateX(), -g.getTranslateY());
      g.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
      g.setColor(Drawer.panelColors[3]);
      g.fillRect(0, GameCanvas.bottomMargin + 1, GameCanvas.screenWidth, GameCanvas.screenHeight);
   }

   public final void paint(Graphics g) {
      super.paint(g);
      g.translate(0, 8);
      g.setClip(0, 15, GameCanvas.screenWidth, GameCanvas.screenHeight - 45);
      // Shifts the content up by the offset soundVolume. The clip starting at y 15 hides lines
      // outside the text area.
      g.translate(0, -soundVolume);
      int firstLine;
      if ((firstLine = soundVolume / this.lineHeight2) < 0) {
         firstLine = 0;
      }

      int lastLine;
      if ((lastLine = firstLine + this.visibleHeight / this.lineHeight2 + 1) > this.messages.size()) {
         this.messages.size();
      }

      // Every buffered line is drawn at y = line * lineHeight2 + 15, and the clip hides the ones
      // off screen.
      for(int line = 0; line < this.messages.size(); ++line) {
         String segment = "";
         String message = (String)this.messages.elementAt(line);
         int colorIndex = 0;
         // the first char may be a color marker starting at \u0c1c
         if (message.charAt(0) >= '\u0c1c') {
            // Marker 3100 means index 0 and 3101 means index 1. Reading charAt(0) assumes no line
            // in the buffer is empty.
            if ((colorIndex = message.charAt(0) - 3100) == 0) {
               g.setColor(15783493);
            } else if (colorIndex == 1) {
               g.setColor(16777215);
            }
         }

         String text;
         if (message.charAt(0) >= '\u0c1c') {
            text = message.substring(1, message.length());
         } else {
            text = message.substring(0, message.length());
         }

         int offsetX = 0;
         if (text != null) {
            for(int i = 0; i < text.length(); ++i) {
               char ch;
               // \u0c80 separates the sender name from the message body
               if ((ch = text.charAt(i)) == '\u0c80') {
                  // The sender segment is drawn in one fixed color for index 1 and another
                  // otherwise. offsetX then grows by its width, so the body starts just after it.
                  if (colorIndex == 1) {
                     Font2.drawString(g, segment, 10, line * this.lineHeight2 + 15, 16776960, 0, 0);
                  } else {
                     Font2.drawString(g, segment, 10, line * this.lineHeight2 + 15, '\uff00', 0, 0);
                  }

                  offsetX += Font2.arialFontRenderer.stringWidth(segment);
                  segment = "";
                  g.setColor(16777215);
               } else {
                  segment = (new StringBuffer()).append(segment).append(ch).toString();
               }
            }

            Font2.drawStringColor(g, segment, offsetX + 10, line * this.lineHeight2 + 15, 0, 0);
         }
      }

   }

   public final void update() {
      // This runs on every update while a key is held, so holding it keeps moving the target one
      // line each frame.
      if (GameCanvas.heldKeys[2]) {
         this.scroll(-1);
      }

      if (GameCanvas.heldKeys[8]) {
         this.scroll(1);
      }

   }

   private void scroll(int direction) {
      if (direction == -1 && cachedWidth > this.lineHeight2) {
         cachedWidth -= this.lineHeight2;
      }

      if (direction == 1 && this.maxScroll > 0 && cachedWidth < this.maxScroll) {
         cachedWidth += this.lineHeight2;
      }

      // Uses the same easing as ChatRoom. Four times the gap is added to musicVolume, a sixteenth
      // of musicVolume moves soundVolume, and the low four bits carry. Moving from 0 toward 20,
      // the first step moves 5.
      if (soundVolume != cachedWidth) {
         soundEnabled = cachedWidth - soundVolume << 2;
         musicVolume += soundEnabled;
         soundVolume += musicVolume >> 4;
         musicVolume &= 0xf;
         ProgressBar.getInstance().setValue(soundVolume, soundVolume + 1);
      }

   }

   public final void setSeatDescription(int seat, String text) {
      PlayerSlot player = this.getSeat(seat);
      boolean fromOther = true;
      // Empty seats and ids of -1 are skipped. The local player's lines (label matched ignoring
      // case) get marker 3100, and everyone else's get 3101.
      if (player != null && player.id != -1) {
         if (player.label.equalsIgnoreCase(LongVuongMidlet.m_myPlayerInfo.label)) {
            fromOther = false;
         }

         String[] lines = Font2.wrapText((new StringBuffer()).append((char)(fromOther ? 3101 : 3100)).append(player.label).append(" : ").append('\u0c80').append(text).toString(), GameCanvas.screenWidth - 10);

         for(int i = 0; i < lines.length; ++i) {
            if (this.messages.size() > 20) {
               this.messages.removeElementAt(0);
            }

            this.messages.addElement(lines[i]);
         }

         this.updateScroll();
      }
   }

   /**
    * Unlike ChatRoom, this leaves the target cachedWidth unchanged. The offset jumps to the last
    * page, and the next held-key scroll eases back toward the old target.
    */
   private void updateScroll() {
      int count = this.messages.size();
      ProgressBar.getInstance().setRange(this.visibleHeight, count * '\r', soundVolume);
      this.maxScroll = this.lineHeight2 * count - this.visibleHeight;
      if (this.lineHeight2 * count > this.visibleHeight) {
         // Example: 25 lines of height 20 with visibleHeight 280 give 500 - 14*20 = 220, which
         // equals maxScroll.
         soundVolume = this.lineHeight2 * count - this.visibleHeight / this.lineHeight2 * this.lineHeight2;
      }

   }

   public static void cinitclone() {
   }

   public static void clears() {
   }
}
