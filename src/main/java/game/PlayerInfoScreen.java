/*
 * A modal panel that shows a player's name, level, gender, currencies and experience over whatever
 * scene was current when it opened. open records that scene as parent, stores the slot and sets
 * the close key. paint draws the parent, then a framed panel with the title, the player's image
 * and seven rows 20 px apart. onBack clears the farm menu tab and the soft keys, turns off the
 * shared scroller and shows the parent again.
 */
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
		// Must be called before paint or update, which use parent and player.
		parent = GameCanvas.currentScene;
		middleSoftKey = closeButton;
		player = slot;
		super.show();
	}

	public final void onBack()
	{
		// Sets FarmScreen's menuTab back to -1 before returning.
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
		// On screens wider than 160 px the panel is GameCanvas.threeQuartersWidth wide and 180 px
		// tall, centred. Otherwise it is full width at the origin.
		if (GameCanvas.screenWidth > 160)
		{
			panelWidth = GameCanvas.threeQuartersWidth;
			panelHeight = 180;
			panelX = ((GameCanvas.screenWidth - panelWidth) / 2);
			panelY = ((GameCanvas.screenHeight - panelHeight) / 2);
		} else
		{
			panelWidth = GameCanvas.screenWidth;
			panelHeight = 180;
			panelX = 0;
			panelY = 0;
		}
		// Clamped to 70..99 and forced to 80 at 128 px or less; a 176 px screen gives 146, which
		// becomes 99.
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
		// The translation is reset so the panel uses screen coordinates, and drawing is clipped to
		// the panel.
		graphics.setClip(panelX, panelY, panelWidth, panelHeight);
		Drawer.drawFilledFrame(graphics, panelX, panelY, panelWidth, panelHeight);
		if (GameCanvas.screenWidth > 160)
		{
			// Wide layout: the title is 10 px below the top and text starts 40 px in. The narrow
			// layout puts the title at the top edge with text 22 px in.
			int i = panelY + 10;
			int j = panelX + 40;
			Font2.drawString(graphics, "Thông tin", panelX + panelWidth / 2, i, Drawer.textColors[0], Drawer.shadowColors[0], 1);
			player.paint(graphics, panelX + 5, i + 30);
			i += 20;
			Font2.drawString(graphics, "Tên: " + player.label, j, i, Drawer.textColors[1], Drawer.shadowColors[1], 4);
			Font2.drawString(graphics, "Cấp độ: " + player.getLevel(), j, i += 20, Drawer.textColors[1], Drawer.shadowColors[1], 4);
			Font2.drawString(graphics, "Giới tính: Nam", j, i += 20, Drawer.textColors[1], Drawer.shadowColors[1], 4);
			Font2.drawString(graphics, "Gold: " + player.getAmount(0), j, i += 20, Drawer.textColors[1], Drawer.shadowColors[1], 4);
			Font2.drawString(graphics, "Xu: " + player.getAmount(1), j, i += 20, Drawer.textColors[1], Drawer.shadowColors[1], 4);
			Font2.drawString(graphics, "Gcoin: " + player.getAmount(2), j, i += 20, Drawer.textColors[1], Drawer.shadowColors[1], 4);
			Font2.drawString(graphics, "Kinh nghiệm: " + player.score, j, i += 20, Drawer.textColors[1], Drawer.shadowColors[1], 4);
		} else
		{
			int i = panelY;
			int j = panelX + 22;
			Font2.drawString(graphics, "Thông tin", panelX + panelWidth / 2, i, Drawer.textColors[0], Drawer.shadowColors[0], 1);
			player.paint(graphics, panelX + 5, i + 30);
			Font2.drawString(graphics, "Tên: " + player.label, j, i += 20, Drawer.textColors[1], Drawer.shadowColors[1], 4);
			Font2.drawString(graphics, "Cấp độ: " + player.getLevel(), j, i += 20, Drawer.textColors[1], Drawer.shadowColors[1], 4);
			Font2.drawString(graphics, "Giới tính: Nam", j, i += 20, Drawer.textColors[1], Drawer.shadowColors[1], 4);
			Font2.drawString(graphics, "Gold: " + player.getAmount(0), j, i += 20, Drawer.textColors[1], Drawer.shadowColors[1], 4);
			Font2.drawString(graphics, "Xu: " + player.getAmount(1), j, i += 20, Drawer.textColors[1], Drawer.shadowColors[1], 4);
			Font2.drawString(graphics, "Gcoin: " + player.getAmount(2), j, i += 20, Drawer.textColors[1], Drawer.shadowColors[1], 4);
			Font2.drawString(graphics, "KN : " + player.score, j, i += 20, Drawer.textColors[1], Drawer.shadowColors[1], 4);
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
