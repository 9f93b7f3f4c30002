package game;

import farm.main.GameCanvas;

import javax.microedition.lcdui.Graphics;

public final class SellScreen extends GameScreen {
	public String selectedItem;
	public int selectedRow;
	public int selectedCol;
	public int selectedIndex;

	private static SellScreen instance;
	private InputField itemList;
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
		this.middleSoftKey = this.itemList.action;
		this.itemList.active = true;
		this.leftSoftKey = this.closeButton;
		this.rightSoftKey = this.sellButton;
		super.show();
	}

	public SellScreen() {
		this.selectedRow = -1;
		this.selectedCol = -1;
		this.selectedIndex = -1;
		this.tabNames = new String[]{"Số lượng", "Vật phẩm"};
		if (GameCanvas.screenWidth > 160) {
			this.width = GameCanvas.threeQuartersWidth;
			this.posX = (GameCanvas.screenWidth - this.width) / 2;
			this.height = 4 * (GameScreen.lineHeight + 2) + 10 + 30;
			this.posY = (GameCanvas.screenHeight - this.height) / 2;
		} else {
			this.width = GameCanvas.screenWidth;
			this.posX = 0;
			this.height = 4 * (GameScreen.lineHeight + 2) + 10 + 30;
			this.posY = 10;
		}
		this.listWidth = this.width - 80;
		this.listLeft = this.posX + 70;
		int listY = this.posY + 15 + (GameScreen.lineHeight + 2) / 2;
		(this.itemList = new InputField()).y = listY;
		this.itemList.width = this.listWidth;
		this.itemList.height = GameScreen.lineHeight + 2;
		this.itemList.setColumns(1);
		this.itemList.active = true;
		this.sellButton = new MenuItem("Bán vật phẩm", (Action) new SellAction(this));
		this.closeButton = new MenuItem("Đóng", (Action) new HideSellAction(this));
	}

	public final void onHide() {
		this.rightSoftKey = null;
		this.middleSoftKey = null;
		this.leftSoftKey = null;
		final ScrollController scroller;
		(scroller = GameCanvas.scroller).active = false;


		StorageScreen.getInstance().show();
	}

	public final void update() {
		final InputField list;
		// slide the field halfway towards its target x each frame
		if ((list = this.itemList).x != this.listLeft) {
			list.x += this.listLeft - list.x + 1 >> 1;
		}
		list.update();
	}

	public final void handleInput() {
		if (GameCanvas.pointerUp) {
			final InputField itemList;
			if (GameCanvas.isPointerInRect((itemList = this.itemList).x, itemList.y, itemList.width, itemList.height)) {
				itemList.active = true;
				this.middleSoftKey = itemList.action;
			} else {
				itemList.active = false;

			}
		} else {
			this.itemList.active = true;
		}
		super.handleInput();
	}

	public final void onCommand(final int n) {
		if (this.itemList.active) this.itemList.onKey(n);
		super.onCommand(n);
	}

	public final void paint(final Graphics graphics) {
		StorageScreen.getInstance().paint(graphics);
		graphics.translate(-graphics.getTranslateX(), -graphics.getTranslateY());
		graphics.setClip(this.posX, this.posY, this.width, this.height);
		Drawer.drawFilledFrame(graphics, this.posX, this.posY, this.width, this.height);
		Font2.drawString(graphics, "Bán vật phẩm", this.posX + this.width / 2, this.posY + 5, Drawer.textColors[0], Drawer.shadowColors[0], 1);
		Font2.drawString(graphics, this.tabNames[0], this.posX + 10, this.posY + 25 + (GameScreen.lineHeight + 2) / 2 + 0 * (GameScreen.lineHeight + 4) - 4, Drawer.textColors[1], Drawer.shadowColors[1], 4);
		Font2.drawString(graphics, "Vật phẩm : ", this.posX + 10, this.posY + 25 + (GameScreen.lineHeight + 2) / 2 + 1 * (GameScreen.lineHeight + 4) + 3, Drawer.textColors[1], Drawer.shadowColors[1], 4);
		Font2.drawString(graphics, this.selectedItem, this.itemList.x, this.posY + 25 + (GameScreen.lineHeight + 2) / 2 + 1 * (GameScreen.lineHeight + 4) + 3, Drawer.textColors[1], Drawer.shadowColors[1], 4);

		this.itemList.paint(graphics);
		super.paint(graphics);
	}

	static InputField getList(final SellScreen sellScreen) {
		return sellScreen.itemList;
	}

	static {
		game.Static.regClass(46);
		initStatics();
	}

	public static void initStatics() {
	}

	public static void clearStatics() {
		instance = null;
	}
}
