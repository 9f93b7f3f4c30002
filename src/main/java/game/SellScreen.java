/*
 * Shows a small sell dialog over the storage screen, with a title, a quantity label and field, and
 * the chosen item's name. show wires the close and sell soft keys. Hiding clears those keys, turns
 * off the shared scroller and shows the storage screen again. The field slides in to listLeft in
 * update and takes key commands only while focused.
 */
package game;

import farm.main.GameCanvas;

import javax.microedition.lcdui.Graphics;

public final class SellScreen extends GameScreen {
	public String selectedItem;
	public int selectedRow;
	public int selectedCol;
	public int selectedIndex;

	private static SellScreen instance;
	private FriendRow itemList;
	private String[] tabNames;
	private int listWidth;
	private int listLeft;
	private MenuItem closeButton;
	private MenuItem sellButton;


	public static SellScreen getInstance() {
		if (instance == null) instance = new SellScreen();
		return instance;
	}

	public final void show() {
		this.middleSoftKey = this.itemList.cursorImage;
		this.itemList.focused = true;
		this.leftSoftKey = this.closeButton;
		this.rightSoftKey = this.sellButton;
		super.show();
	}

	public SellScreen() {
		this.selectedRow = -1;
		this.selectedCol = -1;
		this.selectedIndex = -1;
		this.tabNames = new String[]{"Số lượng", "Vật phẩm"};
		// Wider screens get a centred panel three quarters wide, and screens 160 px or narrower
		// use the full width near the top. Either way the height is four lines plus 40 px: with
		// lineHeight 14, that is 4 * 16 + 40 = 104.
		if (GameCanvas.screenWidth > 160) {
			this.panelWidth = GameCanvas.threeQuartersWidth;
			this.panelX = (GameCanvas.screenWidth - this.panelWidth) / 2;
			this.panelHeight = 4 * (GameScreen.lineHeight + 2) + 10 + 30;
			this.panelY = (GameCanvas.screenHeight - this.panelHeight) / 2;
		} else {
			this.panelWidth = GameCanvas.screenWidth;
			this.panelX = 0;
			this.panelHeight = 4 * (GameScreen.lineHeight + 2) + 10 + 30;
			this.panelY = 10;
		}
		// The field sits 70 px in from the panel's left edge, leaving room for the labels, and is
		// 80 px narrower than the panel.
		this.listWidth = this.panelWidth - 80;
		this.listLeft = this.panelX + 70;
		int listY = this.panelY + 15 + (GameScreen.lineHeight + 2) / 2;
		(this.itemList = new FriendRow()).posY = listY;
		this.itemList.width = this.listWidth;
		this.itemList.height = GameScreen.lineHeight + 2;
		this.itemList.setMode(1);
		this.itemList.focused = true;
		this.sellButton = new MenuItem("Bán vật phẩm", (Action) new SellAction(this));
		this.closeButton = new MenuItem("Đóng", (Action) new HideSellAction(this));
	}

	/**
	 * Clears the soft keys and turns off the shared scroller before handing the display back to
	 * the storage screen.
	 */
	public final void onHide() {
		this.rightSoftKey = null;
		this.middleSoftKey = null;
		this.leftSoftKey = null;
		final ScrollController scroller;
		(scroller = GameCanvas.scroller).active = false;


		StorageScreen.getInstance().show();
	}

	public final void update() {
		final FriendRow list;
		// slide the field halfway towards its target x each frame
		if ((list = this.itemList).posX != this.listLeft) {
			// Moving from 0 toward 70 gives 35, 53, 62, 66, 68, 69 and then 70. The +1 rounds up,
			// so a 1 px gap gives 2 >> 1 = 1 and closes.
			list.posX += this.listLeft - list.posX + 1 >> 1;
		}
		list.update();
	}

	public final void handleInput() {
		// A pointer release inside the field focuses it and makes its cursor image the middle soft
		// key, while a release elsewhere unfocuses it. Any frame without a release refocuses the
		// field.
		if (GameCanvas.pointerUp) {
			final FriendRow itemList;
			if (GameCanvas.isPointerInRect((itemList = this.itemList).posX, itemList.posY, itemList.width, itemList.height)) {
				itemList.focused = true;
				this.middleSoftKey = itemList.cursorImage;
			} else {
				itemList.focused = false;

			}
		} else {
			this.itemList.focused = true;
		}
		super.handleInput();
	}

	/**
	 * Keys reach the field only while it is focused, then go on to the base screen as well.
	 */
	public final void onCommand(final int n) {
		if (this.itemList.focused) this.itemList.onKey(n);
		super.onCommand(n);
	}

	public final void paint(final Graphics graphics) {
		// Paints the storage screen first so the dialog appears over it, then resets translation
		// and clips to the panel.
		StorageScreen.getInstance().paint(graphics);
		graphics.translate(-graphics.getTranslateX(), -graphics.getTranslateY());
		graphics.setClip(this.panelX, this.panelY, this.panelWidth, this.panelHeight);
		Drawer.drawFilledFrame(graphics, this.panelX, this.panelY, this.panelWidth, this.panelHeight);
		Font2.drawString(graphics, "Bán vật phẩm", this.panelX + this.panelWidth / 2, this.panelY + 5, Drawer.textColors[0], Drawer.shadowColors[0], 1);
		Font2.drawString(graphics, this.tabNames[0], this.panelX + 10, this.panelY + 25 + (GameScreen.lineHeight + 2) / 2 + 0 * (GameScreen.lineHeight + 4) - 4, Drawer.textColors[1], Drawer.shadowColors[1], 4);
		Font2.drawString(graphics, "Vật phẩm : ", this.panelX + 10, this.panelY + 25 + (GameScreen.lineHeight + 2) / 2 + 1 * (GameScreen.lineHeight + 4) + 3, Drawer.textColors[1], Drawer.shadowColors[1], 4);
		Font2.drawString(graphics, this.selectedItem, this.itemList.posX, this.panelY + 25 + (GameScreen.lineHeight + 2) / 2 + 1 * (GameScreen.lineHeight + 4) + 3, Drawer.textColors[1], Drawer.shadowColors[1], 4);

		this.itemList.paint(graphics);
		super.paint(graphics);
	}

	static FriendRow getList(final SellScreen sellScreen) {
		return sellScreen.itemList;
	}

	static {
		game.Static.regClass(46);
		initStatics();
	}

	public static void initStatics() {
	}

	/**
	 * Drops the singleton, so the next getInstance rebuilds the dialog from the current screen
	 * sizes.
	 */
	public static void clearStatics() {
		instance = null;
	}
}
