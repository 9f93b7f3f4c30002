/*
 * Holds one shared chat input bar: a single-line field pinned to the bottom of the screen plus
 * close, chat and delete menu items, each bound to an action that receives this menu.
 */
package game;

import farm.main.GameCanvas;

public final class ChatMenu {

	private static ChatMenu instance;
	public FriendRow chatList;
	public MenuItem closeButton;
	public boolean chatOpen;
	public MenuItem chatButton;
	public MenuItem deleteButton;
	TableListener pendingChat;
	long lastChatTime;

	public static ChatMenu getInstance() {
		if (instance == null) return instance = new ChatMenu();
		return instance;
	}

	protected ChatMenu() {
		this.closeButton = new MenuItem("Đóng", (Action) new ClearInputAction(this));
		this.chatOpen = false;
		this.chatButton = new MenuItem("Chat", (Action) new ThrottledSendAction(this));
		this.deleteButton = new MenuItem("Xóa", (Action) new ClearTextAction(this));
		this.chatList = new FriendRow();
		this.chatList.posX = 0;
		// Sits 22 px above the bottom margin, spans the full screen width and is one text line
		// tall. Input is capped at 40 characters.
		this.chatList.posY = GameCanvas.screenHeight - GameCanvas.bottomMargin - 22;
		this.chatList.width = GameCanvas.screenWidth;
		this.chatList.height = GameScreen.lineHeight + 2;
		this.chatList.focused = true;
		this.chatList.setMaxLength(40);
	}

	static {
		game.Static.regClass(48);
		initStatics();
	}

	public static void initStatics() {
	}

	/**
	 * Drops the singleton so the next getInstance builds a fresh bar.
	 */
	public static void clearStatics() {
		instance = null;
	}
}
