/*
 * A list menu drawn as an overlay on top of FarmScreen. open() sets the title and the framed
 * panel, setItems() swaps in a Vector of row renderers and recomputes the scroll range, and
 * paint() draws only the rows in view. The inherited mode field serves as the index of the
 * selected row, so selecting the row that is already selected runs the right soft key's action
 * instead. The static block registers class id 2 with Static, and clears() drops the shared
 * instance.
 */
package game;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import farm.main.GameCanvas;

public final class MenuScreen extends GameScreen
{
	/**
	 * Loop index for paint(), held as a field rather than a local.
	 */
	private int drawIndex;
	
	private static MenuScreen instance;
	
	/**
	 * Vector of row renderers. Wide screens paint them as PlayerItemRenderer and narrow screens as
	 * DrawableItem, so every element must be castable to the type used for the current width.
	 */
	private Vector items = null;
	private String title;
	
	public static MenuScreen getInstance()
	{
		if (instance == null)
		{
			instance = new MenuScreen();
		}
		
		return instance;
	}
	
	public MenuScreen()
	{
		leftSoftKey = new MenuItem("Menu", new MenuOpenCommand(this));
		rightSoftKey = new MenuItem("Chọn", new JoinRoomCommand(this));
		middleSoftKey = new MenuItem("Thoát", new CommitCommand(this));
	}
	
	public final void clearItems()
	{
		GameUtil.clearVector(items);
	}
	
	public final void setItems(Vector items)
	{
		// The previous vector is emptied before the new one is stored, so a caller must not keep
		// using the old list.
		GameUtil.clearVector(this.items);
		this.items = items;
		
		layoutItems();
		return;
	}
	
	/**
	 * A mode equal to the current one counts as confirming the highlighted row: it runs the right
	 * soft key's action and leaves mode unchanged.
	 */
	public final void setMode(int mode)
	{
		if (mode != this.mode)
		{
			super.setMode(mode);
			return;
		}
		
		rightSoftKey.action.run();
		return;
	}
	
	public final void show()
	{
		layoutItems();
		super.show();
		return;
	}
	
	/**
	 * Resets the selection to row 0. It makes FarmScreen both the current scene and the parent, so
	 * paint() can draw the farm underneath the menu.
	 */
	public final void open(String title)
	{
		this.title = title;
		mode = 0;
		parent = GameCanvas.currentScene = FarmScreen.getInstance();
		
		// Wider screens get a panel inset by 40 pixels in each dimension, while screens 160 pixels
		// wide or less use the full screen.
		if (GameCanvas.screenWidth > 160)
		{
			Drawer.getInstance().init(this.title, "", GameCanvas.screenWidth - 40, GameCanvas.screenHeight - 40, 1);
		}
		else
		{
			Drawer.getInstance().init(this.title, "", GameCanvas.screenWidth, GameCanvas.screenHeight, 1);
		}
		
		super.show();
		return;
	}
	
	public final void showIntro()
	{
		GameCanvas.showWaiting("Thế Giới Game Di Động \n www.mobilegames.example ");
		
		Network.getInstance().sendByteValueB(0);
		GameUtil.clearVector(this.items);
		
		return;
	}
	
	/**
	 * Each row takes 40 pixels, so the scrollable height is items.size() * 40. For example, 6
	 * items give 240 pixels, set both on the progress bar and on the shared scroller.
	 */
	private void layoutItems()
	{
		
		ProgressBar.getInstance().setRange(GameCanvas.screenHeight - 74, items.size() * 40, ScrollController.savedScrollX);
		GameCanvas.scroller.setup(20, lineHeight + 25, GameCanvas.screenWidth - 40, 40, GameCanvas.screenWidth - 40, items.size() * 40, GameCanvas.screenWidth - 40, GameCanvas.screenHeight - (lineHeight * 3) - 20, items.size());
		
		return;
	}
	
	/**
	 * Keeps the progress bar in step with the scroll offset on every frame.
	 */
	public final void update()
	{
		ProgressBar.getInstance().setValue(ScrollController.savedScrollX, ScrollController.scrollX);
		return;
	}
	
	public final void paint(Graphics g)
	{
		int rowY;
		PlayerItemRenderer plItem;
		DrawableItem iItem;
		
		g.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
		// The parent scene is painted first so that the menu panel covers it.
		parent.paint(g);
		
		Drawer.getInstance().paint(g);
		
		if (GameCanvas.screenWidth > 160)
		{
			g.translate(0, lineHeight + 25);
			
			g.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
			ProgressBar.getInstance().drawBar(g, GameCanvas.screenWidth - 30, 0);
			
			// listBounds.x is the first row index drawn and listBounds.y is the end of the range,
			// exclusive.
			ScreenPoint listBounds = GameCanvas.makeCursor(ScrollController.savedScrollX, 40, items.size(), 1, GameCanvas.screenHeight - 40);
			// Rows are placed at their absolute list position (index * 40). The translate by
			// -savedScrollX that follows shifts them into view, so row 3 at 120 with a scroll of
			// 80 lands at 40.
			rowY = 0 + (listBounds.x * 40);
			
			g.setClip(0, 0, GameCanvas.screenWidth - 20, GameCanvas.screenHeight - 50 - lineHeight + (GameCanvas.screenWidth < 150 ? 10 : 0));
			g.translate(0, -ScrollController.savedScrollX);
			
			drawIndex = listBounds.x;
			while (drawIndex < listBounds.y)
			{
				// Only the row whose index equals mode gets the highlight bar behind it.
				if (drawIndex == mode)
				{
					Drawer.drawHeaderBar(g, 25, rowY, GameCanvas.screenWidth - 50, 36);
				}
				
				plItem = (PlayerItemRenderer)items.elementAt(drawIndex);
				// Rows are painted 36 pixels tall on a 40-pixel pitch, which leaves a 4-pixel gap
				// between them.
				plItem.paintRect(g, 28, rowY, GameCanvas.screenWidth - 40, 36);
				
				rowY += 40;
				drawIndex++;
			}
		}
		else
		{
			g.translate(0, lineHeight);
			
			g.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
			ProgressBar.getInstance().drawBar(g, GameCanvas.screenWidth - 5, 0);
			
			ScreenPoint listBounds = GameCanvas.makeCursor(ScrollController.savedScrollX, 40, items.size(), 1, GameCanvas.screenHeight - 40);
			rowY = 0 + (listBounds.x * 40);
			
			g.setClip(0, 0, GameCanvas.screenWidth - 5, GameCanvas.screenHeight - 20 - lineHeight + (GameCanvas.screenWidth < 150 ? 10 : 0));
			g.translate(0, -ScrollController.savedScrollX);
			
			drawIndex = listBounds.x;
			while (drawIndex < listBounds.y)
			{
				if (drawIndex == mode)
				{
					Drawer.drawHeaderBar(g, 5, rowY, GameCanvas.screenWidth, 36);
				}
				
				iItem = (DrawableItem)items.elementAt(drawIndex);
				iItem.paintRect(g, 5, rowY, GameCanvas.screenWidth, 36);
				
				rowY += 40;
				drawIndex++;
			}
		}
		
		super.paint(g);

		return;
	}
	
	public final void handleInput()
	{
		super.handleInput();
		return;
	}
	
	/**
	 * Accessor that lets other classes in the package read the private list.
	 */
	static Vector getItems(MenuScreen instance)
	{
		return instance.items;
	}
	
	/**
	 * Registers this class with Static under id 2 when the class loads, then marks it initialised.
	 */
	static
	{
		Static.regClass(2);
		cinitclone();
	}
	
	public static void cinitclone()
	{
		initFlag = 1;
	}
	public static byte initFlag;
	
	/**
	 * Forgets the shared instance, so the next getInstance() builds a new one, and clears the init
	 * flag.
	 */
	public static void clears()
	{
		instance = null;
		initFlag = 0;
	}
}
