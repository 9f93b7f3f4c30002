/*
 * Abstract base for a game table screen. It holds a fixed array of seats, each seat's on-screen
 * info position, the table, slot and bet values, and soft-key buttons whose actions receive this
 * screen. open fills the seats from a player list and sets the caption and current player. After
 * that, setCurrentPlayer, setReady, resetReady and setBet swap the right soft key between start,
 * ready and not ready, depending on whether the local player is current and ready. Subclasses add
 * drawing through paintExtras and paintBackground; leave sends the two leave messages.
 */
package game;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import farm.main.GameCanvas;
import farm.main.LongVuongMidlet;

public abstract class TableScreen extends GameScreen implements TableListener {
   public static TableScreen instance;
   /**
    * Indexed by seat position; a null entry or a slot whose id is -1 means the seat is empty.
    */
   public PlayerSlot[] seats;
   /**
    * Runs parallel to seats and gives the x, y and anchor of each seat's info box. In this class
    * only GomokuCanvas branches fill it, so other subclasses must set entries for occupied seats
    * before paint or showTextAt reads them.
    */
   public ScreenPoint[] seatInfos;
   public int seatCount = 2;
   /**
    * Set by showMenu. While it is true, setCurrentPlayer only records the id and leaves the seats
    * and soft keys alone; open and onReset clear it.
    */
   public boolean initFlag = false;
   public int pendingSeat;
   public int pendingTurn;
   /**
    * Mirrors the local player's readiness as reported through setReady.
    */
   public boolean readyFlag = false;
   public byte tableId;
   public byte tableSlot;
   /**
    * Id of the player in charge; when it equals the local player's id, the context and start
    * buttons are shown.
    */
   public int currentPlayer;
   public int bet;
   /**
    * Set only by open, and only for non-Gomoku tables.
    */
   public int mySeatIndex;
   protected MenuItem startButton;
   protected MenuItem readyButton;
   protected MenuItem notReadyButton;
   private MenuItem menuButton;
   private MenuItem contextButton;
   protected MenuItem infoButton = new MenuItem("Xem thông tin", new ListPlayersAction(this));
   protected MenuItem friendButton;
   protected MenuItem messageButton;
   protected MenuItem leaveButton;
   public String caption = "";
   protected int x;
   protected String tableName;
   private String roomName;
   private String roomType;
   /**
    * One-shot switch: the next showTextAt call consumes it and suppresses its usual floating
    * texts.
    */
   public boolean skipMessage;

   static {
      Static.regClass(25);
      cinitclone();
   }

   /**
    * count sizes both seat arrays; the buttons are built once here and reused by every soft-key
    * swap.
    */
   public TableScreen(int count) {
      this.startButton = new MenuItem("Bắt đầu", new ChallengeStartAction(this));
      this.readyButton = new MenuItem("Sẵn sàng", new ToggleReadyAction(this));
      new MenuItem("Mời bạn chơi", new ChatWithFriendAction(this));
      this.notReadyButton = new MenuItem("Không sẵn sàng", new ToggleReadyNoticeAction(this));
      this.leaveButton = new MenuItem("Rời sàn", new QuitGameAction(this));
      this.messageButton = new MenuItem("Tin nhắn", new ReadMessagesAction(this));
      this.friendButton = new MenuItem("Kết bạn", new ListFriendsAction(this));
      this.menuButton = new MenuItem("Menu", new ShowMenuAction(this));
      this.contextButton = new MenuItem("Menu", new ContextMenuCommand(this));
      this.seatCount = count;
      this.seats = new PlayerSlot[this.seatCount];
      this.seatInfos = new ScreenPoint[this.seatCount];
      this.skipMessage = false;
      this.initFlag = false;
   }

   /**
    * Linear scan returning the first seat with this id, or null when none matches.
    */
   public final PlayerSlot getSeat(int id) {
      int length = this.seats.length;

      for(int i = 0; i < length; ++i) {
         if (this.seats[i] != null && this.seats[i].id == id) {
            return this.seats[i];
         }
      }

      return null;
   }

   /**
    * Same scan as getSeat, but returns the position, or -1 when no seat matches.
    */
   public final int indexOfSeat(int id) {
      int length = this.seats.length;

      for(int i = 0; i < length; ++i) {
         if (this.seats[i] != null && this.seats[i].id == id) {
            return i;
         }
      }

      return -1;
   }

   /**
    * Advances per-frame state for every occupied seat.
    */
   public void update() {
      for(int i = 0; i < this.seats.length; ++i) {
         PlayerSlot seat;
         if ((seat = this.seats[i]) != null) {
            seat.tick();
         }
      }

   }

   /**
    * The key goes to the chat list first; if the list's text is then non-empty, chat opens aimed
    * at this screen. Base handling always runs afterwards.
    */
   public void onCommand(int index) {
      ChatMenu chatMenu = ChatMenu.getInstance();
      TableScreen screen = this;
      ChatMenu menu = chatMenu;
      chatMenu.chatList.onKey(index);
      if (!menu.chatList.getText().equals("")) {
         menu.pendingChat = screen;
         menu.chatOpen = true;
      }

      super.onCommand(index);
   }

   public void handleInput() {
      // A tap inside the chat icon drawn by paint at (5,18) opens chat unless it is already open.
      if (GameCanvas.pointerUp && GameCanvas.isPointerInRect(5, 18, Assets.instance.imageDd.getWidth(), Assets.instance.imageDd.getHeight()) && !ChatMenu.getInstance().chatOpen) {
         ChatMenu chatMenu = ChatMenu.getInstance();
         TableScreen screen = this;
         ChatMenu menu = chatMenu;
         chatMenu.pendingChat = screen;
         menu.chatOpen = true;
      }

      super.handleInput();
   }

   public void paint(Graphics g) {
      // Any translation left from earlier drawing is undone before the full-screen clip is set.
      g.translate(-g.getTranslateX(), -g.getTranslateY());
      g.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
      Drawer.drawTopBar(g);
      // The caption is centred horizontally and half-way down the top margin.
      Font2.drawStringColor(g, this.caption, GameCanvas.centerX, GameCanvas.bottomMargin / 2, Drawer.barColors[0], 3);

      this.paintBackground(g);
      // Chat screens skip seat boxes, extras and the chat icon.
      if (!(this instanceof ChatScreen)) {
         int length = this.seats.length;

         PlayerSlot seat;
         for(int i = 0; i < length; ++i) {
            // Slots vacated by clearSeat keep their object but have id -1, so they are skipped.
            if ((seat = this.seats[i]) != null && seat.id != -1) {
               seat.paintInfo(g, this.seatInfos[i].x, this.seatInfos[i].y, this.seatInfos[i].anchor);
            }
         }

         this.paintExtras(g);
         g.drawImage(Assets.instance.imageDd, 5, 18, 0);
      }

      super.paint(g);
   }

   public void showJoin(PlayerSlot seat, int index) {
      // An index outside 0..seatCount-1 leaves seats unchanged, yet the seat's flags below are
      // still cleared.
      if (index >= 0 && index < this.seatCount) {
         this.seats[index] = seat;
         if (this instanceof GomokuCanvas) {
            // On Gomoku tables the local player's box is anchored top-left and the others sit 40
            // pixels from the right edge.
            if (seat.id == LongVuongMidlet.m_myPlayerInfo.id) {
               this.seatInfos[index] = new ScreenPoint(0, 0, 4);
            } else {
               this.seatInfos[index] = new ScreenPoint(GameCanvas.screenWidth - 40, 17, 8);
            }
         }
      }

      seat.highlighted = false;
      seat.selected = false;
   }

   public void open(byte tableId, byte tableSlot, Vector players, int currentPlayer, int bet, String roomName, String roomType) {
      super.show();
      this.initFlag = false;
      this.readyFlag = false;
      // players must not hold more entries than seatCount, since each goes straight into seats[i].
      int size = players.size();

      for(int i = 0; i < size; ++i) {
         this.seats[i] = (PlayerSlot)players.elementAt(i);
         // Marks the current player's seat as selected while the seats are filled.
         if (this.seats[i].id == currentPlayer) {
            this.seats[i].selected = true;
         }

         if (this instanceof GomokuCanvas) {
            if (this.seats[i].id == LongVuongMidlet.m_myPlayerInfo.id) {
               this.seatInfos[i] = new ScreenPoint(0, 17, 4);
            } else {
               this.seatInfos[i] = new ScreenPoint(GameCanvas.screenWidth - 40, 17, 8);
            }
         } else if (this.seats[i].id == LongVuongMidlet.m_myPlayerInfo.id) {
            this.mySeatIndex = i;
         }
      }

      this.roomName = roomName;
      this.roomType = roomType;
      this.tableId = tableId;
      this.tableSlot = tableSlot;
      this.bet = bet;
      // For example, room "A", type "B" and bet 100 give the caption "A-B-Cược 100".
      this.caption = this.roomName + "-" + this.roomType + "-Cược " + this.bet;
      // initFlag was cleared above, so this call also updates seat flags and soft keys.
      this.setCurrentPlayer(currentPlayer);
      System.gc();
   }

   public void show() {
      super.show();
      // Displays wider than 160 pixels get a frame 40 pixels narrower than the screen.
      if (GameCanvas.screenWidth > 160) {
         Drawer.getInstance().init(this.caption, "", GameCanvas.screenWidth - 40, GameCanvas.screenHeight, 1);
      } else {
         Drawer.getInstance().init(this.caption, "", GameCanvas.screenWidth, GameCanvas.screenHeight, 1);
      }

   }

   /**
    * Clears every ready highlight. Only a player who is not current gets the ready button back;
    * the current player's keys stay as they are.
    */
   public final void resetReady() {
      for(int i = 0; i < this.seatCount; ++i) {
         if (this.seats[i] != null) {
            this.seats[i].highlighted = false;
         }
      }

      this.readyFlag = false;
      if (this.currentPlayer != LongVuongMidlet.m_myPlayerInfo.id) {
         this.rightSoftKey = this.readyButton;
      }

   }

   /**
    * The local player's own seat is never cleared. A vacated seat keeps its object, with id -1, an
    * empty label and zero amount.
    */
   public final void clearSeat(int id) {
      PlayerSlot seat;
      if ((seat = this.findSeat(id)) != null && seat.id != LongVuongMidlet.m_myPlayerInfo.id) {
         seat.id = -1;
         seat.label = "";
         seat.amount = 0;
         seat.highlighted = false;
         seat.selected = false;
      }

   }

   /**
    * The change message appears only when the bet really differs. The caption and readiness are
    * reset on every call, so players must confirm ready again after a bet update.
    */
   public final void setBet(int bet) {
      if (bet != this.bet) {
         GameCanvas.showMessage("Tiền cược đã được thay đổi là " + bet + " " + "Gcoin");
      }

      this.bet = bet;
      this.caption = this.roomName + "-" + this.roomType + "-Cược " + this.bet;
      this.resetReady();
   }

   private PlayerSlot findSeat(int id) {
      for(int i = 0; i < this.seatCount; ++i) {
         if (this.seats[i] != null && this.seats[i].id == id) {
            return this.seats[i];
         }
      }

      return null;
   }

   /**
    * Drops both flags so the setCurrentPlayer call below fully rebuilds the seat state and soft
    * keys.
    */
   public void onReset() {
      this.readyFlag = false;
      this.initFlag = false;
      LongVuongMidlet.m_myPlayerInfo.highlighted = false;
      this.setCurrentPlayer(this.currentPlayer);
   }

   public final void showMenu() {
      this.initFlag = true;
      this.leftSoftKey = this.menuButton;
   }

   /**
    * currentPlayer is stored even when initFlag causes an early return.
    */
   public final void setCurrentPlayer(int playerId) {
      this.currentPlayer = playerId;
      TableScreen screen = this;
      if (this.initFlag) {
         return;
      }

      // Only the selected flags are cleared; ready highlights on other seats remain.
      for(int i = 0; i < this.seats.length; ++i) {
         if (this.seats[i] != null) {
            this.seats[i].selected = false;
         }
      }

      PlayerSlot seat;
      if ((seat = this.findSeat(playerId)) != null) {
         seat.highlighted = true;
         seat.selected = true;
      }

      // The current player gets the context menu and start button; everyone else gets the menu and
      // ready buttons. Both cases clear the middle key.
      if (this.currentPlayer == LongVuongMidlet.m_myPlayerInfo.id) {
         screen.leftSoftKey = this.contextButton;
         screen.rightSoftKey = this.startButton;
         screen.middleSoftKey = null;
      } else {
         screen.leftSoftKey = this.menuButton;
         screen.rightSoftKey = this.readyButton;
         screen.middleSoftKey = null;
      }

   }

   /**
    * Any seat's highlight follows ready. For the local player it also updates readyFlag, closes
    * the dialog and swaps the right key between ready and not ready.
    */
   public final void setReady(int id, boolean ready) {
      PlayerSlot seat;
      if ((seat = this.findSeat(id)) != null) {
         seat.highlighted = ready;
         if (seat.id == LongVuongMidlet.m_myPlayerInfo.id) {
            this.readyFlag = ready;
            GameCanvas.hideDialog();
            if (this.readyFlag) {
               this.rightSoftKey = this.notReadyButton;
            } else {
               this.rightSoftKey = this.readyButton;
            }
         }

      }
   }

   public void showTextAt(int id, int amount, String text) {
      int index = this.indexOfSeat(id);
      PlayerSlot seat = this.getSeat(id);
      // Floating texts need a seat position, so unknown ids skip them, but the amounts below are
      // still updated.
      if (index != -1) {
         // With skipMessage set, texts appear only when id is both the local player's and 0; the
         // flag is cleared either way.
         if (this.skipMessage) {
            if (id == LongVuongMidlet.m_myPlayerInfo.id) {
               if (id == 0) {
                  // The amount floats 10 pixels below the text at the seat's position.
                  new FloatingText().start(text, this.seatInfos[index].x, this.seatInfos[index].y, 16776960, 0);
                  new FloatingText().start("" + amount, this.seatInfos[index].x, this.seatInfos[index].y + 10, 16776960, 0);
               }
            }

            this.skipMessage = false;
         } else {
            new FloatingText().start(text, this.seatInfos[index].x, this.seatInfos[index].y, 16776960, 0);
            new FloatingText().start("" + amount, this.seatInfos[index].x, this.seatInfos[index].y + 10, 16776960, 0);
         }
      }

      // The local player's running total in amount slot 2 changes by amount, for example 500 plus
      // -100 gives 400.
      if (id == LongVuongMidlet.m_myPlayerInfo.id) {
         LongVuongMidlet.m_myPlayerInfo.setAmount(2, LongVuongMidlet.m_myPlayerInfo.getAmount(2) + amount);
      }

      // The seat's copy gets the same change, both in slot 2 and in its plain amount field.
      if (seat != null) {
         seat.setAmount(2, seat.getAmount(2) + amount);
         seat.amount += amount;
      }

   }

   public void sendChat(String text) {
      // Blank or whitespace-only text is not sent.
      if (!text.trim().equals("")) {
         Network.getInstance().sendTwoShortsAndStringC(this.tableId, this.tableSlot, text);
         // The local seat shows its own message at once, without waiting for the server.
         this.setSeatDescription(LongVuongMidlet.m_myPlayerInfo.id, text);
      }

   }

   public void setSeatDescription(int id, String text) {
      PlayerSlot seat;
      // Vacated seats (id -1) do not take descriptions.
      if ((seat = this.getSeat(id)) != null && seat.id != -1) {
         seat.setDescription(text);
      }

   }

   public void paintExtras(Graphics g) {
   }

   protected void paintBackground(Graphics g) {
      Drawer.drawFilledFrame(g, 0, GameCanvas.bottomMargin + 1, GameCanvas.screenWidth, GameCanvas.screenHeight);
   }

   public void onSeatChanged(int seat) {
   }

   /**
    * Shows the wait message, then sends the table and slot pair followed by the table id alone.
    */
   static void leave(TableScreen screen) {
      TableScreen table = screen;
      GameCanvas.showWaiting("Xin chờ");
      Network.getInstance().sendShortPairB(table.tableId, table.tableSlot);
      Network.getInstance().sendShortValueB(table.tableId);
   }

   public static void cinitclone() {
   }

   /**
    * Drops the shared instance reference.
    */
   public static void clears() {
      instance = null;
   }
}
