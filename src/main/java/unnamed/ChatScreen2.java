/*
 * Keeps a singleton set of chat conversations: one ChatPanel2 tab per remote id, with the id held
 * in anchorY and at most 15 tabs. Incoming messages find the tab for their id or create it. Key
 * codes -3 and -4 step activeIndex through the tabs with wrap-around. Each switch first stores the
 * input box text in the old tab; loadActiveTab then copies the new tab's soft keys, saved input,
 * input flag and scroll back into the screen. The ChatPanel singleton draws the tab header and is
 * kept in step with the tab count and selection. sendMessage sends to the active tab's id and
 * echoes the text locally.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import main.GameCanvas;
import main.LongVuongMidlet;

public final class ChatScreen2 extends BaseScreen {
      /**
       * Holds ChatPanel2 objects in tab order; activeIndex indexes into this Vector.
       */
      public Vector chatTabs = new Vector();
      /**
       * Points at a tab only while chatTabs is non-empty; removeTab resets it to 0 when the last
       * tab goes.
       */
      public int activeIndex;
      public ChatInput inputBox;
   private static ChatScreen2 instance;
      /**
       * Copied from the active tab's active flag; it decides whether the input box is painted,
       * updated and given keys.
       */
      private boolean showInput = true;
      private MenuItem menuButton;
      private MenuItem backButton;
      private MenuItem yesButton;
      private MenuItem noButton;
      MenuItem closeTabButton;
      /**
       * Makes the tab-limit message appear only once; removeTab clears it so the message can
       * appear again.
       */
      private boolean limitWarned = false;

      /**
       * Margin around the chat area on both axes. cinitclone sets it to 20 and clears sets it to
       * 0, so it must be set before the constructor sizes the input box.
       */
      public static int paddingX;
      public static int paddingY;
	static {
   	Static.regClass(24);
   	cinitclone();
	}

   public static ChatScreen2 getInstance() {
      if (instance == null) {
         instance = new ChatScreen2();
      }

      return instance;
   }

   /**
    * Selects the newest (last) tab, sizes the ChatPanel to the screen minus both margins (240 wide
    * gives 200) and loads that tab. With no tabs, only the soft keys and parent change.
    */
   public final void open(BaseScreen parentScene) {
      this.parent = parentScene;
      if (this.chatTabs.size() > 0) {
         getInstance().activeIndex = getInstance().chatTabs.size() - 1;
         ChatPanel.getInstance().init(this.getTab(activeIndex).title, this.getTab(this.activeIndex).subtitle, GameCanvas.screenWidth - (paddingX << 1), GameCanvas.screenHeight - (paddingY << 1), this.chatTabs.size());
         ChatPanel.getInstance().selectedIndex = activeIndex;
         getInstance().loadActiveTab();
         this.showInput = this.getTab(activeIndex).active;
      }

      // Captures the centre command as it stands now, which is the active tab's left button when a
      // tab was just loaded. updateSoftKeys later restores it as the back command.
      this.backButton = this.centerCommand;
      this.updateSoftKeys();
      super.show();
   }

   /**
    * The input box sits one row height plus the bottom margin and 7 px above the screen bottom. It
    * spans the area between the margins less 10 px, which leaves a 5 px inset on each side, and it
    * accepts 40 characters.
    */
   public ChatScreen2() {
      this.inputBox = new ChatInput();
      inputBox.x = paddingX + 5;
      inputBox.y = GameCanvas.screenHeight - BaseScreen.rowHeight - paddingY - 7;
      inputBox.width = GameCanvas.screenWidth - (paddingX << 1) - 10;
      inputBox.height = BaseScreen.rowHeight + 2;
      inputBox.editable = true;
      inputBox.setMaxLength(40);
      activeIndex = 0;
      this.closeTabButton = new MenuItem("Đóng tab", new RefreshAction5(this));
      this.menuButton = new MenuItem("Menu", new MenuAction(this));
      new MenuItem("Chọn", new ResetAction3(this));
      new MenuItem("Đóng", new ReloadAction2(this));
      this.leftCommand = this.menuButton;
      this.yesButton = new MenuItem("Có", new HarvestAction3(this));
      this.noButton = new MenuItem("Không", new UnharvestAction(this));
      // Returns at once here because no tabs exist yet.
      this.loadActiveTab();
   }

    /**
     * Falls back to the FarmScreen singleton when the screen was never opened with a parent.
     */
    public final void onBack() {
      if (this.parent != null) {
         this.parent.show();
      } else {
         FarmScreen.getInstance().show();
      }

   }

   /**
    * Copies the active tab's stored state into the screen. The ChatPanel title is updated only
    * while this screen is the current scene, because open sets up the panel when the screen is
    * shown.
    */
   private void loadActiveTab() {
      if (this.chatTabs.size() == 0) {
         return;
      }

      this.getTab(activeIndex);
      this.centerCommand = (this.getTab(activeIndex)).leftButton;
      this.rightCommand = (this.getTab(activeIndex)).rightButton;
      this.inputBox.setText((this.getTab(activeIndex)).input);
      this.showInput = (this.getTab(activeIndex)).active;
      this.getTab(activeIndex).resetScroll();
      if (GameCanvas.currentScene == this) {
         ChatPanel.getInstance().setText(this.getTab(activeIndex).title, activeIndex);
      }

   }

   /**
    * Must run before activeIndex changes; otherwise the typed text would be lost or written into
    * the tab that becomes active.
    */
   private void saveInput() {
      this.getTab(activeIndex).input = this.inputBox.getText();
   }

   /**
    * With 15 tabs open, a message from an unknown id is dropped. An empty message only makes sure
    * the tab exists. Messages from others are added with type 1, which sendMessage does not use
    * for local echoes.
    */
   public final void receiveMessage(int id, String name, String message, String subtitle) {
      ChatPanel2 tab;
      if ((tab = this.findTab(id)) == null) {
         if (this.chatTabs.size() >= 15) {
            if (!this.limitWarned) {
               GameCanvas.showMessage("Bạn có số lượng thẻ chát vượt quá mức giới hạn. Vui lòng đóng bớt để nhận tin nhắn từ những người khác!");
            }

            this.limitWarned = true;
            return;
         }

         MenuItem chatButton = new MenuItem("Chat", new RefreshListAction(this));
         tab = new ChatPanel2(name, subtitle, id, chatButton, this.inputBox.sendCommand, true);
         this.addTab(tab);
      }

      if (!message.equals("")) {
         tab.addMessage(message, name, 1);
      }
   }

   /**
    * Same as receiveMessage, except that a newly created tab is marked focused, so updateSoftKeys
    * gives it the yes and no buttons.
    */
   public final void receiveWhisper(int id, String name, String message, String subtitle) {
      ChatPanel2 tab;
      if ((tab = this.findTab(id)) == null) {
         if (this.chatTabs.size() >= 15) {
            if (!this.limitWarned) {
               GameCanvas.showMessage("Bạn có số lượng thẻ chát vượt quá mức giới hạn. Vui lòng đóng bớt để nhận tin nhắn từ những người khác!");
            }

            this.limitWarned = true;
            return;
         }

         MenuItem chatButton = new MenuItem("Chat", new RefreshPanelAction2(this));
         tab = new ChatPanel2(name, subtitle, id, chatButton, this.inputBox.sendCommand, true);
         tab.focused = true;
         this.addTab(tab);
      }

      if (!message.equals("")) {
         tab.addMessage(message, name, 1);
      }

   }

    /**
     * Does nothing when the box is empty or no tab exists. Otherwise it sends the tab's id with
     * the text, clears the box, and adds the text to the tab under the local player's name with
     * type 0.
     */
    protected final void sendMessage() {
      if (this.inputBox.getText().equals("") || this.getTab(activeIndex) == null) {
         return;
      }

      ChatPanel2 tab = this.getTab(activeIndex);
      String text = this.inputBox.getText();
      GameSender.getInstance().sendIntString(tab.anchorY, text);
      this.inputBox.setText("");
      tab.addMessage(text, LongVuongMidlet.m_myPlayerInfo.name, 0);
   }

   /**
    * Linear search on the id held in anchorY; returns the first match or null.
    */
   public final ChatPanel2 findTab(int id) {
      int count = this.chatTabs.size();

      for(int i = 0; i < count; ++i) {
         if (((ChatPanel2)this.chatTabs.elementAt(i)).anchorY == id) {
            return (ChatPanel2)this.chatTabs.elementAt(i);
         }
      }

      return null;
   }

   /**
    * Returns null for an index past the end; the index must not be negative.
    */
   public final ChatPanel2 getTab(int index) {
      return index < this.chatTabs.size() ? (ChatPanel2)this.chatTabs.elementAt(index) : null;
   }

    /**
     * The parent is drawn underneath, the tab list is drawn in absolute coordinates, and then the
     * origin moves inside the margins and 22 px down for the message area.
     */
    public final void paint(Graphics g) {
      this.parent.paint(g);
      g.translate(-g.getTranslateX(), -g.getTranslateY());
      ChatPanel.getInstance().paintList(g);
      g.translate(paddingX, paddingY + 22);
      ChatPanel2 tab;
      if ((tab = this.getTab(this.activeIndex)) != null) {
         if (tab.unreadCount > 0) {
            UnreadIcon.getInstance().paint(g, GameCanvas.screenWidth - 48, 0);
         }
         // The message band starts 15 px down and is the screen height minus both margins minus
         // 83; a 320 px screen gives 197 px. Every line is drawn, shifted up by scrollY, and the
         // clip keeps only the visible part.
         g.setClip(0, 15, GameCanvas.screenWidth - (paddingX << 1), GameCanvas.screenHeight - (paddingY << 1) - 83);
         g.translate(0, -ChatPanel2.scrollY);
         int firstLine;
         if ((firstLine = ChatPanel2.scrollY / tab.lineHeight) < 0) {
            firstLine = 0;
         }
         int lastLine;
         if ((lastLine = firstLine + tab.viewHeight / tab.lineHeight + 1) > tab.lines.size()) {
            tab.lines.size();
         }
         for (int line = 0; line < tab.lines.size(); line++) {
            String segment = "";
            String text = (String) tab.lines.elementAt(line);
            int colorTag = 0;
            // a leading char from 0x0C1C on carries the line's color tag
            if (text.charAt(0) >= '\u0c1c') {
               // Tag = first char minus 3100 (0x0C1C). Tags 0 and 1 choose the pen colour; any
               // other tag keeps the current colour. Lines carrying a tag have that char stripped.
               // Each line needs at least one char, because charAt(0) is read first.
               if ((colorTag = text.charAt(0) - 3100) == 0) {
                  g.setColor(15783493);
               } else if (colorTag == 1) {
                  g.setColor(16777215);
               }
            }
            String body;
            if (text.charAt(0) >= '\u0c1c') {
               body = text.substring(1, text.length());
            } else {
               body = text.substring(0, text.length());
            }
            // Running x offset of the text already drawn on this line, added to the 10 px left
            // inset.
            int offsetX = 0;
            if (body != null) {
               for (int k = 0; k < body.length(); k++) {
                  char ch;
                  // 0x0C80 closes the highlighted sender name
                  if ((ch = body.charAt(k)) == '\u0c80') {
                     if (colorTag == 1) {
                        Font2.drawColored(g, segment, 10, line * tab.lineHeight + 15, 16776960, 0, 0);
                     } else {
                        Font2.drawColored(g, segment, 10, line * tab.lineHeight + 15, 65280, 0, 0);
                     }
                     offsetX += Font2.nameFont.stringWidth(segment);
                     segment = "";
                     g.setColor(16777215);
                  } else if (ch >= '\u7530') {
                     // chars from 0x7530 on leave a 20 px gap
                     Font2.drawText(g, segment, offsetX + 10, line * tab.lineHeight + 15, 0, 0);
                     offsetX += Font2.textFont.stringWidth(segment);
                     segment = "";
                     offsetX += 20;
                  } else {
                     // All other chars collect into the segment until a marker or the end of the
                     // line.
                     segment = new StringBuffer().append(segment).append(ch).toString();
                  }
               }
               // Flushes whatever follows the last marker. Row y is line times lineHeight plus 15,
               // which matches the clip top.
               Font2.drawText(g, segment, offsetX + 10, line * tab.lineHeight + 15, 0, 0);
            }
         }
      }

      if (this.showInput) {
         // The input box uses absolute coordinates, so the message-area translation is undone
         // first.
         g.translate(-g.getTranslateX(), -g.getTranslateY());
         this.inputBox.paint(g);
      }

      super.paint(g);
   }

   /**
    * -3 steps to the previous tab and -4 to the next, each with wrap-around; with 3 tabs and index
    * 0, -3 gives 2. The key also goes to the input box when it is shown, and the soft keys are
    * recomputed before the base class sees the key.
    */
   public final void onSlotChanged(int index) {
      if (index == -3 && this.chatTabs.size() > 0) {
         this.saveInput();
         --this.activeIndex;
         if (this.activeIndex < 0) {
            this.activeIndex = this.chatTabs.size() - 1;
         }

         this.loadActiveTab();
         this.getTab(activeIndex).updateScrollBar();
      }

      if (index == -4 && this.chatTabs.size() > 0) {
         this.saveInput();
         ++this.activeIndex;
         if (this.activeIndex >= this.chatTabs.size()) {
            this.activeIndex = 0;
         }

         this.loadActiveTab();
         this.getTab(activeIndex).updateScrollBar();
      }

      if (this.showInput) {
         this.inputBox.handleKey(index);
      }

      this.updateSoftKeys();
      super.onSlotChanged(index);
   }

   /**
    * A focused tab gets the yes and no buttons. Otherwise the keys are menu, the captured back
    * button and the input box's send command.
    */
   private void updateSoftKeys() {
      ChatPanel2 tab;
      if ((tab = this.getTab(activeIndex)) != null && tab.focused) {
         this.centerCommand = this.yesButton;
         this.rightCommand = this.noButton;
         this.leftCommand = this.menuButton;
      } else {
         this.leftCommand = this.menuButton;
         this.centerCommand = this.backButton;
         this.rightCommand = this.inputBox.sendCommand;
      }
   }

    /**
     * Held keys 2 and 8 scroll the active tab by -1 and +1. Release flag 10 leaves the screen and
     * is cleared, so it is not handled again on the next pass.
     */
    public final void handleInput() {
      if (GameCanvas.keyHeld[2] && this.getTab(activeIndex) != null) {
         this.getTab(activeIndex).scroll(-1);
      }

      if (GameCanvas.keyHeld[8] && this.getTab(activeIndex) != null) {
         this.getTab(activeIndex).scroll(1);
      }

      if (GameCanvas.keyReleased[10]) {
         this.onBack();
         GameCanvas.clearDigitKeys();
         KeypadField.active = false;
         this.leftCommand = this.menuButton;
         GameCanvas.keyReleased[10] = false;
      }

      super.handleInput();
   }

   /**
    * Updates the input box, then lets the parent scene keep running underneath.
    */
   public final void update() {
      if (this.showInput) {
         this.inputBox.update();
      }

      this.parent.update();
   }

   /**
    * Keeps activeIndex in range: removing the last of 3 tabs while index 2 is active gives index
    * 1, and removing the only tab gives -1, which is then set to 0. Clears the limit warning and
    * updates the ChatPanel's selection and count.
    */
   public final void removeTab(ChatPanel2 tab) {
      this.chatTabs.removeElement(tab);
      if (this.activeIndex >= this.chatTabs.size()) {
         this.activeIndex = this.chatTabs.size() - 1;
      }

      if (this.chatTabs.size() == 0) {
         this.activeIndex = 0;
      }

      this.limitWarned = false;
      ChatPanel.getInstance().selectedIndex = activeIndex;
      ChatPanel.getInstance().setItemCount(this.chatTabs.size());
      this.loadActiveTab();
   }

   /**
    * Creates the tab if the id is new, then makes it active by matching the object itself.
    */
   public final void openTab(int id, String name, String subtitle) {
      ChatPanel2 tab;
      if ((tab = this.findTab(id)) == null) {
         MenuItem chatButton = new MenuItem("Chat", new RefreshViewAction(this));
         tab = new ChatPanel2(name, subtitle, id, chatButton, this.inputBox.sendCommand, true);
         this.addTab(tab);
      }

      int count = this.chatTabs.size();

      for(int i = 0; i < count; ++i) {
         if (this.chatTabs.elementAt(i) == tab) {
            this.activeIndex = i;
         }
      }

      this.loadActiveTab();
   }

   /**
    * The ChatPanel count is updated only while visible, because open re-initialises the panel with
    * the current count.
    */
   private void addTab(ChatPanel2 tab) {
      this.chatTabs.addElement(tab);
      if (GameCanvas.currentScene == this) {
         ChatPanel.getInstance().setItemCount(this.chatTabs.size());
      }

   }

   /**
    * Static accessors that give other classes in the package this screen's private buttons.
    */
   static MenuItem getMenuButton(ChatScreen2 screen) {
      return screen.menuButton;
   }

   static MenuItem getBackButton(ChatScreen2 screen) {
      return screen.backButton;
   }

	/**
	 * Runs from the static initialiser, so both margins are 20 before any instance is built.
	 */
	public static void cinitclone() {
	   paddingX = 20;
	   paddingY = 20;
	}

    /**
     * Resets the singleton and margins; cinitclone must run again before a new instance is sized.
     */
    public static void clears(){
	   instance = null;
	   paddingX = 0;
	   paddingY = 0;
	}
}
