package game;

import javax.microedition.lcdui.Graphics;

import farm.main.GameCanvas;

public final class PlayerInfoScreen extends GameScreen
{
	private static PlayerInfoScreen instance;

	private int rowWidth;

	private PlayerSlot player;

	private MenuItem closeButton;

	static
	{
		Static.regClass(23);
		cinitclone();
	}

	public static PlayerInfoScreen getInstance()
	{
		if (instance == null)
			instance = new PlayerInfoScreen();
		return instance;
	}

	public final void open(PlayerSlot slot)
	{
		parent = GameCanvas.currentScene;
		middleSoftKey = closeButton;
		player = slot;
		super.show();
	}

	public final void onBack()
	{
		if (FarmScreen.getInstance().menuTab != -1)
			FarmScreen.getInstance().menuTab = -1;
		rightSoftKey = null;
		middleSoftKey = null;
		leftSoftKey = null;
		ScrollController scroller;
		(scroller = GameCanvas.scroller).active = false;
		parent.show();
	}

	public PlayerInfoScreen()
	{
		if (GameCanvas.screenWidth > 160)
		{
			width = GameCanvas.threeQuartersWidth;
			height = 180;
			x = ((GameCanvas.screenWidth - width) / 2);
			y = ((GameCanvas.screenHeight - height) / 2);
		} else
		{
			width = GameCanvas.screenWidth;
			height = 180;
			x = 0;
			y = 0;
		}
		rowWidth = (GameCanvas.screenWidth - 30);
		if (rowWidth < 70)
			rowWidth = 70;
		if (rowWidth > 99)
			rowWidth = 99;
		if (GameCanvas.screenWidth <= 128)
			rowWidth = 80;
		closeButton = new MenuItem("Đóng", new HideScreenAction(this));
	}

	public final void update()
	{
		parent.update();
	}

	public final void paint(Graphics graphics)
	{
		parent.paint(graphics);
		graphics.translate(-graphics.getTranslateX(), -graphics.getTranslateY());
		graphics.setClip(x, y, width, height);
		Drawer.drawFilledFrame(graphics, x, y, width, height);
		if (GameCanvas.screenWidth > 160)
		{
			int i = y + 10;
			int j = x + 40;
			Font2.drawColoredText(graphics, "Thông tin", x + width / 2, i, Drawer.colors[0], Drawer.shadows[0], 1);
			player.paint(graphics, x + 5, i + 30);
			i += 20;
			Font2.drawColoredText(graphics, "Tên: " + player.playerName, j, i, Drawer.colors[1], Drawer.shadows[1], 4);
			Font2.drawColoredText(graphics, "Cấp độ: " + player.getLevel(), j, i += 20, Drawer.colors[1], Drawer.shadows[1], 4);
			Font2.drawColoredText(graphics, "Giới tính: Nam", j, i += 20, Drawer.colors[1], Drawer.shadows[1], 4);
			Font2.drawColoredText(graphics, "Gold: " + player.getValue(0), j, i += 20, Drawer.colors[1], Drawer.shadows[1], 4);
			Font2.drawColoredText(graphics, "Xu: " + player.getValue(1), j, i += 20, Drawer.colors[1], Drawer.shadows[1], 4);
			Font2.drawColoredText(graphics, "Gcoin: " + player.getValue(2), j, i += 20, Drawer.colors[1], Drawer.shadows[1], 4);
			Font2.drawColoredText(graphics, "Kinh nghiệm: " + player.experience, j, i += 20, Drawer.colors[1], Drawer.shadows[1], 4);
		} else
		{
			int i = y;
			int j = x + 22;
			Font2.drawColoredText(graphics, "Thông tin", x + width / 2, i, Drawer.colors[0], Drawer.shadows[0], 1);
			player.paint(graphics, x + 5, i + 30);
			Font2.drawColoredText(graphics, "Tên: " + player.playerName, j, i += 20, Drawer.colors[1], Drawer.shadows[1], 4);
			Font2.drawColoredText(graphics, "Cấp độ: " + player.getLevel(), j, i += 20, Drawer.colors[1], Drawer.shadows[1], 4);
			Font2.drawColoredText(graphics, "Giới tính: Nam", j, i += 20, Drawer.colors[1], Drawer.shadows[1], 4);
			Font2.drawColoredText(graphics, "Gold: " + player.getValue(0), j, i += 20, Drawer.colors[1], Drawer.shadows[1], 4);
			Font2.drawColoredText(graphics, "Xu: " + player.getValue(1), j, i += 20, Drawer.colors[1], Drawer.shadows[1], 4);
			Font2.drawColoredText(graphics, "Gcoin: " + player.getValue(2), j, i += 20, Drawer.colors[1], Drawer.shadows[1], 4);
			Font2.drawColoredText(graphics, "KN : " + player.experience, j, i += 20, Drawer.colors[1], Drawer.shadows[1], 4);
		}
		super.paint(graphics);
	}

	public static void cinitclone()
	{
	}

	public static void clears()
	{
		instance = null;
	}
}
