/*
 * Keeps a list of chat tabs (ChatRoom objects), one of them selected by currentIndex, and draws
 * them as a dialog over the parent screen with a text input row along the bottom. Incoming
 * messages and notices find a tab by id or create one, up to 15 tabs; sendMessage sends the input
 * text over the network and echoes it into the current tab. Switching tabs saves the typed draft
 * into the old tab, and loadCurrentTab restores the new tab's draft and soft keys. The Drawer
 * singleton holds the tab headers and is kept in step through setLines, selectedLine and setText.
 * A single shared instance comes from getInstance.
 */
package game;

import farm.main.GameCanvas;
import farm.main.LongVuongMidlet;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class ChatScreen2 extends GameScreen
{
	/**
	 * Holds ChatRoom objects in tab order; a tab's position here is also its line in the Drawer.
	 */
	public Vector chatTabs = new Vector();

	/**
	 * Selected tab. Key handling and removeTab keep it inside chatTabs, and it is 0 when there are
	 * no tabs.
	 */
	public int currentIndex;

	public FriendRow chatInput;

	private static ChatScreen2 instance;

	/**
	 * Copied from the current tab's visible flag; it controls whether the input row is painted,
	 * updated and given keys.
	 */
	private boolean inputVisible = true;

	private MenuItem menuCommand;

	private MenuItem backCommand;

	private MenuItem confirmCommand;

	private MenuItem cancelCommand;

	MenuItem closeTabCommand;

	/**
	 * Makes the tab-limit message show only once, until removeTab clears the flag.
	 */
	private boolean maxWarned = false;

	/**
	 * Dialog inset. The constructor reads it, so it must be set before the first instance is
	 * built.
	 */
	public static int marginX;

	public static int marginY;

	/**
	 * Sets the margins to 20 before any instance exists, so the constructor can lay out the input
	 * row with them.
	 */
	static
	{
		Static.regClass(24);
		cinitclone();
	}

	public static ChatScreen2 getInstance()
	{
		if (instance == null)
			instance = new ChatScreen2();
		return instance;
	}

	/**
	 * Selects the newest tab, which is the last one, and rebuilds the Drawer at dialog size; on a
	 * 240x320 screen with 20 px margins the Drawer is 200x280.
	 */
	public final void open(GameScreen previous)
	{
		parent = previous;
		if (chatTabs.size() > 0)
		{
			getInstance().currentIndex = (getInstance().chatTabs.size() - 1);
			Drawer.getInstance().init(getTab(currentIndex).name, getTab(currentIndex).label,
					GameCanvas.screenWidth - (marginX << 1), GameCanvas.screenHeight - (marginY << 1), chatTabs.size());
			Drawer.getInstance().selectedLine = currentIndex;
			getInstance().loadCurrentTab();
			inputVisible = getTab(currentIndex).visible;
		}
		// Captures whatever rightSoftKey holds now, which is the current tab's openButton once
		// loadCurrentTab has run. updateSoftKeys puts it back for tabs that are not active.
		backCommand = rightSoftKey;
		updateSoftKeys();
		super.show();
	}

	public ChatScreen2()
	{
		chatInput = new FriendRow();
		// The input row sits 5 px inside the margins and 7 px above the bottom margin; with width
		// 240 and marginX 20 its width is 240-40-10 = 190.
		chatInput.posX = (marginX + 5);
		chatInput.posY = GameCanvas.screenHeight - GameScreen.lineHeight - marginY - 7;
		chatInput.width = (GameCanvas.screenWidth - (marginX << 1) - 10);
		chatInput.height = (GameScreen.lineHeight + 2);
		chatInput.focused = true;
		chatInput.setMaxLength(40);
		currentIndex = 0;
		closeTabCommand = new MenuItem("Đóng tab", new ReloadListAction2(this));
		menuCommand = new MenuItem("Menu", new ShowDialogAction(this));
		new MenuItem("Chọn", new ReloadAction(this));
		new MenuItem("Đóng", new ResetStateAction(this));
		leftSoftKey = menuCommand;
		confirmCommand = new MenuItem("Có", new ConfirmAction4(this));
		cancelCommand = new MenuItem("Không", new CancelAction4(this));
		// There are no tabs yet, so this returns at once.
		loadCurrentTab();
	}

	public final void onBack()
	{
		if (parent != null)
		{
			parent.show();
			return;
		}
		FarmScreen.getInstance().show();
	}

	/**
	 * Applies the tab's soft keys, puts its saved draft back into the input and resets the tab.
	 * The Drawer header is changed only while this screen is the current scene.
	 */
	private void loadCurrentTab()
	{
		if (chatTabs.size() == 0)
			return;
		getTab(currentIndex);
		rightSoftKey = getTab(currentIndex).openButton;
		middleSoftKey = getTab(currentIndex).closeButton;
		chatInput.setText(getTab(currentIndex).prefix);
		inputVisible = getTab(currentIndex).visible;
		getTab(currentIndex).reset();
		if (GameCanvas.currentScene == this)
			Drawer.getInstance().setText(getTab(currentIndex).name, currentIndex);
	}

	/**
	 * Callers check that chatTabs is not empty first, so currentIndex points at a tab.
	 */
	private void saveCurrentInput()
	{
		getTab(currentIndex).prefix = chatInput.getText();
	}

	/**
	 * When no tab has this id and 15 tabs are open, the message is dropped and the warning is
	 * shown once. An empty message only makes sure the tab exists. Flag 1 marks an incoming line;
	 * sendMessage uses 0 for the player's own lines.
	 */
	public final void receiveMessage(int id, String name, String message, String label)
	{
		ChatRoom room;
		if ((room = findTabById(id)) == null)
		{
			if (chatTabs.size() >= 15)
			{
				if (!maxWarned)
					GameCanvas
							.showMessage("Bạn có số lượng thẻ chát vượt quá mức giới hạn. Vui lòng đóng bớt để nhận tin nhắn từ những người khác!");
				maxWarned = true;
				return;
			}
			room = new ChatRoom(name, label, id,
					new MenuItem("Chat", new RefreshListAction(this)), chatInput.cursorImage, true);
			addTab(room);
		}
		if (!message.equals(""))
			room.addMessage(message, name, 1);
	}

	/**
	 * Works like receiveMessage, but a new tab is marked active, so updateSoftKeys gives it the
	 * confirm and cancel keys.
	 */
	public final void receiveNotice(int id, String name, String message, String label)
	{
		ChatRoom room;
		if ((room = findTabById(id)) == null)
		{
			if (chatTabs.size() >= 15)
			{
				if (!maxWarned)
					GameCanvas
							.showMessage("Bạn có số lượng thẻ chát vượt quá mức giới hạn. Vui lòng đóng bớt để nhận tin nhắn từ những người khác!");
				maxWarned = true;
				return;
			}
			(room = new ChatRoom(name, label, id,
					new MenuItem("Chat", new RefreshViewAction(this)), chatInput.cursorImage, true)).active = true;
			addTab(room);
		}
		if (!message.equals(""))
			room.addMessage(message, name, 1);
	}

	/**
	 * Does nothing if the input is empty or there is no tab. Otherwise it sends the tab's index
	 * with the text, clears the input and appends the text under the player's own label.
	 */
	protected final void sendMessage()
	{
		if (chatInput.getText().equals("") || getTab(currentIndex) == null)
			return;
		ChatRoom room = getTab(currentIndex);
		String text = chatInput.getText();
		Network.getInstance().sendIntAndString(room.index, text);
		chatInput.setText("");
		room.addMessage(text, LongVuongMidlet.m_myPlayerInfo.label, 0);
	}

	/**
	 * Linear search that returns the first tab with a matching index, or null.
	 */
	public final ChatRoom findTabById(int id)
	{
		int i = chatTabs.size();
		for (int j = 0; j < i; j++)
			if (((ChatRoom)chatTabs.elementAt(j)).index == id)
				return (ChatRoom)chatTabs.elementAt(j);
		return null;
	}

	/**
	 * Returns null when index is past the end; a negative index is not checked, so it must not be
	 * passed.
	 */
	public final ChatRoom getTab(int index)
	{
		if (index < chatTabs.size())
			return (ChatRoom)chatTabs.elementAt(index);
		return null;
	}

	/**
	 * The parent is painted first, so the chat appears as an overlay. The origin is reset for the
	 * Drawer, then moved to the dialog content at (marginX, marginY + 22).
	 */
	public final void paint(Graphics graphics)
	{
		parent.paint(graphics);
		graphics.translate(-graphics.getTranslateX(), -graphics.getTranslateY());
		Drawer.getInstance().paintDialog(graphics);
		graphics.translate(marginX, marginY + 22);
		ChatRoom room;
		if ((room = getTab(currentIndex)) != null)
		{
			Graphics tabGraphics = graphics;
			ChatRoom tab = room;
			if (room.maxScroll > 0)
				ProgressBar.getInstance().drawBar(tabGraphics, GameCanvas.screenWidth - 48, 0);
			// Clips message lines to the content area; with height 320 and marginY 20 the clip is
			// 320-40-83 = 197 px tall. Translating by -scrollPos then scrolls the lines.
			tabGraphics.setClip(0, 15, GameCanvas.screenWidth - (marginX << 1),
					GameCanvas.screenHeight - (marginY << 1) - 83);
			tabGraphics.translate(0, -ChatRoom.scrollPos);
			int i;
			if ((i = ChatRoom.scrollPos / tab.lineHeight) < 0)
				i = 0;
			int j;
			if ((j = i + tab.visibleHeight / tab.lineHeight + 1) > tab.messages.size())
				tab.messages.size();
			for (int k = 0; k < tab.messages.size(); k++)
			{
				// Each message must be a non-empty string, because its first character is read.
				// Line k is drawn at y = k * lineHeight + 15.
				String segment = "";
				String line = (String)tab.messages.elementAt(k);
				int style = 0;
				// A leading style character selects the line colour and is not drawn
				if (line.charAt(0) >= '\u0c1c')
					if ((style = line.charAt(0) - 3100) == 0)
						tabGraphics.setColor(15783493);
					else if (style == 1)
						tabGraphics.setColor(16777215);
				if (line.charAt(0) >= '\u0c1c')
					line = line.substring(1, line.length());
				else
					line = line.substring(0, line.length());
				int offsetX = 0;
				if (line != null)
				{
					for (int n = 0; n < line.length(); n++)
					{
						char ch;
						// Separator characters split the line into separately drawn segments
						if ((ch = line.charAt(n)) == '\u0c80')
						{
							if (style == 1)
								Font2.drawString(tabGraphics, segment, 10, k * tab.lineHeight + 15, 16776960,
										0, 0);
							else
								Font2.drawString(tabGraphics, segment, 10, k * tab.lineHeight + 15, 65280, 0,
										0);
							offsetX += Font2.arialFontRenderer.stringWidth(segment);
							segment = "";
							tabGraphics.setColor(16777215);
						} else if (ch >= '\u7530')
						{
							// A character at or above this threshold ends the current segment. The
							// segment is drawn at offsetX + 10, offsetX grows by the segment's
							// width, and then 20 px more of gap is added.
							Font2.drawStringColor(tabGraphics, segment, offsetX + 10, k * tab.lineHeight + 15, 0,
									0);
							offsetX += Font2.arialBoldFont.stringWidth(segment);
							segment = "";
							offsetX += 20;
						} else
						{
							segment = segment + ch;
						}
					}
					// Draws the text left after the last split.
					Font2.drawStringColor(tabGraphics, segment, offsetX + 10, k * tab.lineHeight + 15, 0, 0);
				}
			}
		}
		// The translation is reset so the input row paints in screen coordinates.
		if (inputVisible)
		{
			graphics.translate(-graphics.getTranslateX(), -graphics.getTranslateY());
			chatInput.paint(graphics);
		}
		super.paint(graphics);
	}

	/**
	 * Key -3 moves to the previous tab and -4 to the next, wrapping at the ends; with 3 tabs,
	 * index 0 and key -3 give index 2. The same key is also passed to the input afterwards.
	 */
	public final void onCommand(int key)
	{
		if (key == -3 && chatTabs.size() > 0)
		{
			saveCurrentInput();
			currentIndex -= 1;
			if (currentIndex < 0)
				currentIndex = (chatTabs.size() - 1);
			loadCurrentTab();
			getTab(currentIndex).updateScroll();
		}
		if (key == -4 && chatTabs.size() > 0)
		{
			saveCurrentInput();
			currentIndex += 1;
			if (currentIndex >= chatTabs.size())
				currentIndex = 0;
			loadCurrentTab();
			getTab(currentIndex).updateScroll();
		}
		if (inputVisible)
			chatInput.onKey(key);
		updateSoftKeys();
		super.onCommand(key);
	}

	/**
	 * An active tab gets confirm and cancel; any other tab gets back, with the input's cursorImage
	 * item in the middle.
	 */
	private void updateSoftKeys()
	{
		ChatRoom room;
		if (((room = getTab(currentIndex)) != null) && (room.active))
		{
			rightSoftKey = confirmCommand;
			middleSoftKey = cancelCommand;
			leftSoftKey = menuCommand;
			return;
		}
		leftSoftKey = menuCommand;
		rightSoftKey = backCommand;
		middleSoftKey = chatInput.cursorImage;
	}

	/**
	 * Held keys 2 and 8 scroll the current tab by one step up or down. Key 10 closes the screen.
	 */
	public final void handleInput()
	{
		if ((GameCanvas.heldKeys[2] != false) && (getTab(currentIndex) != null))
			getTab(currentIndex).scroll(-1);
		if ((GameCanvas.heldKeys[8] != false) && (getTab(currentIndex) != null))
			getTab(currentIndex).scroll(1);
		if (GameCanvas.releasedKeys[10] != false)
		{
			onBack();
			GameCanvas.clearDigitKeys();
			ChoiceList.initialized = false;
			leftSoftKey = menuCommand;
			// Clears the release so the same key press is not handled again in a later frame.
			GameCanvas.releasedKeys[10] = false;
		}
		super.handleInput();
	}

	/**
	 * The parent also updates, so the scene underneath keeps running while the chat is open.
	 */
	public final void update()
	{
		if (inputVisible)
			chatInput.update();
		parent.update();
	}

	/**
	 * Clamps the selection after removal. With 3 tabs, removing at index 2 leaves index 1;
	 * removing the last tab gives -1, which is then set to 0. Resetting maxWarned lets the limit
	 * warning show again.
	 */
	public final void removeTab(ChatRoom room)
	{
		chatTabs.removeElement(room);
		if (currentIndex >= chatTabs.size())
			currentIndex = (chatTabs.size() - 1);
		if (chatTabs.size() == 0)
			currentIndex = 0;
		maxWarned = false;
		Drawer.getInstance().selectedLine = currentIndex;
		Drawer.getInstance().setLines(chatTabs.size());
		loadCurrentTab();
	}

	/**
	 * Finds or creates the tab, then selects it by scanning for the same object.
	 */
	public final void openTab(int id, String name, String label)
	{
		ChatRoom room;
		if ((room = findTabById(id)) == null)
		{
			room = new ChatRoom(name, label, id,
					new MenuItem("Chat", new ReloadAction2(this)), chatInput.cursorImage, true);
			addTab(room);
		}
		int i = chatTabs.size();
		for (int j = 0; j < i; j++)
			if (chatTabs.elementAt(j) == room)
				currentIndex = j;
		loadCurrentTab();
	}

	/**
	 * The Drawer's line count is changed only while this screen is showing; open() rebuilds the
	 * Drawer in every other case.
	 */
	private void addTab(ChatRoom room)
	{
		chatTabs.addElement(room);
		if (GameCanvas.currentScene == this)
			Drawer.getInstance().setLines(chatTabs.size());
	}

	static MenuItem getMenuCommand(ChatScreen2 screen)
	{
		return screen.menuCommand;
	}

	static MenuItem getBackCommand(ChatScreen2 screen)
	{
		return screen.backCommand;
	}

	public static void cinitclone()
	{
		marginX = 20;
		marginY = 20;
	}

	/**
	 * Drops the instance and zeroes the margins. An instance created after this has zero margins
	 * unless cinitclone runs first.
	 */
	public static void clears()
	{
		instance = null;
		marginX = 0;
		marginY = 0;
	}
}
