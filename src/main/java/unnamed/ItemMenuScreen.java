/*
 * Singleton list screen that draws item rows over its parent scene, with a scroll bar from
 * ImagePanel and a scroll offset from MapScroller. setItems and show size the scroll area from the
 * item count at 40 pixels per row, update copies the scroll position into the panel, and paint
 * draws only the visible rows, highlighting the one whose index equals level. Screens wider than
 * 160 pixels use an inset layout with ItemCellWidget rows; narrower ones use full-width ListEntry
 * rows. Selecting the row that is already highlighted runs the center command.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import main.GameCanvas;

public final class ItemMenuScreen extends BaseScreen {
	private String title;
	private static ItemMenuScreen instance;
	/**
	 * Loop cursor for paint; it is only meaningful during a paint pass.
	 */
	private int visibleIndex;

	/**
	 * Starts null, so setItems must run before show or paint, both of which call items.size().
	 */
	private Vector items = null;

	public static byte initFlag;

	static {
		// Registers index 2 with Static, whose switches map that index back to this class's
		// cinitclone and clears.
		Static.regClass(2);
		cinitclone();
	}

	public static ItemMenuScreen getInstance() {
		if (instance == null)
			instance = new ItemMenuScreen();
		return instance;
	}

	public ItemMenuScreen() {
		leftCommand = new MenuItem("Menu", new MainMenuAction2(this));
		centerCommand = new MenuItem("Chọn", new JoinRoomAction(this));
		rightCommand = new MenuItem("Thoát", new RefreshAction2(this));

	}

	/**
	 * Passes the list to GameUtils.clearVector but leaves the field pointing at the same Vector.
	 */
	public final void detach() {
		GameUtils.clearVector(items);
	}

	public final void setItems(Vector items) {
		// The old list goes to clearVector before the reference is replaced, then the layout is
		// recomputed for the new row count.
		GameUtils.clearVector(this.items);
		this.items = items;
		layoutItems();
	}

	/**
	 * A repeat selection of the highlighted row acts as a confirm: it runs the center command's
	 * action instead of moving the highlight.
	 */
	public final void setLevel(int i) {
		if (i != level) {
			super.setLevel(i);
		} else {
			centerCommand.action.execute();
		}
	}

	public final void show() {
		layoutItems();
		super.show();
	}

	public final void showTitle(String title) {
		this.title = title;
		// Resets the highlight to the first row and makes the farm screen both the parent and the
		// current scene, so paint draws the farm behind the list.
		level = 0;
		parent = GameCanvas.currentScene = FarmScreen.getInstance();
		// On screens wider than 160 pixels the panel is 40 pixels smaller in each dimension, so
		// 240x320 gives 200x280. Narrower screens use the full screen size.
		if (GameCanvas.screenWidth > 160)
			ChatPanel.getInstance().init(this.title, "",
					GameCanvas.screenWidth - 40, GameCanvas.screenHeight - 40, 1);
		else
			ChatPanel.getInstance().init(this.title, "", GameCanvas.screenWidth,
					GameCanvas.screenHeight, 1);
		super.show();
	}

	/**
	 * Shows a wait dialog, sends request byte 0 through GameSender, then clears the item list.
	 */
	public final void showWelcome() {
		GameCanvas.showWaitDialog("Thế Giới Game Di Động \n www.mobilegames.example ");
		GameSender.getInstance().sendByteJ(0);
		GameUtils.clearVector(items);
	}

	/**
	 * Each row takes 40 pixels, so 5 items give a content height of 200. That height, the item
	 * count and the view size go to both the scroll bar and the shake effect's area setup.
	 */
	private void layoutItems() {
		ImagePanel.getInstance().setBounds(GameCanvas.screenHeight - 74,
				items.size() * 40, MapScroller.scrollBaseX);
		GameCanvas.shakeEffect.init(20, rowHeight + 25, GameCanvas.screenWidth
				- 40, 40, GameCanvas.screenWidth - 40, items.size() * 40,
				GameCanvas.screenWidth - 40, GameCanvas.screenHeight - 3
						* rowHeight - 20, items.size());
	}

	public final void update() {
		ImagePanel.getInstance().setScroll(MapScroller.scrollBaseX,
				MapScroller.scrollX);
	}

	public final void paint(Graphics graphics) {
		graphics.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
		parent.paint(graphics);
		ChatPanel.getInstance().paint(graphics);
		if (GameCanvas.screenWidth > 160) {
			graphics.translate(0, rowHeight + 25);
			graphics.setClip(0, 0, GameCanvas.screenWidth,
					GameCanvas.screenHeight);
			ImagePanel.getInstance().draw(graphics, GameCanvas.screenWidth - 30,
					0);
			// range.first and range.last bound the rows visible at the current scroll offset. rowY
			// starts at the first visible row's absolute y, so first 3 gives 120.
			Fish range = GameCanvas.createTrail(MapScroller.scrollBaseX,
					40, items.size(), 1, GameCanvas.screenHeight - 40);
			int rowY = 0 + 40 * range.first;
			graphics.setClip(0, 0, GameCanvas.screenWidth - 20,
					GameCanvas.screenHeight - 50 - rowHeight
							+ (GameCanvas.screenWidth < 150 ? 10 : 0));
			// Shifting up by the scroll offset brings the absolute row positions into the clipped
			// view.
			graphics.translate(0, -MapScroller.scrollBaseX);

			for (visibleIndex = range.first; visibleIndex < range.last; visibleIndex++) {
				// Rows are drawn 36 high with a 4 pixel gap, matching the 40 pixel step used in
				// layoutItems.
				if (visibleIndex == level) {
					ChatPanel.fillHeader(graphics, 25, rowY,
							GameCanvas.screenWidth - 50, 36);
				}

				ItemCellWidget cell;
				(cell = (ItemCellWidget) items.elementAt(visibleIndex)).paint(
						graphics, 28, rowY, GameCanvas.screenWidth - 40, 36);
				rowY += 40;
			}
		} else {
			// Narrow screens drop the extra 25 pixel top margin and draw rows from x 5 across the
			// full width.
			graphics.translate(0, rowHeight);
			graphics.setClip(0, 0, GameCanvas.screenWidth,
					GameCanvas.screenHeight);
			ImagePanel.getInstance()
					.draw(graphics, GameCanvas.screenWidth - 5, 0);

			Fish range = GameCanvas.createTrail(MapScroller.scrollBaseX,
					40, items.size(), 1, GameCanvas.screenHeight - 40);
			int rowY = 0 + 40 * range.first;
			graphics.setClip(0, 0, GameCanvas.screenWidth - 5,
					GameCanvas.screenHeight - 20 - rowHeight
							+ (GameCanvas.screenWidth < 150 ? 10 : 0));
			graphics.translate(0, -MapScroller.scrollBaseX);
			visibleIndex = range.first;
			for (; visibleIndex < range.last; visibleIndex++) {

				if (visibleIndex == level) {

					ChatPanel.fillHeader(graphics, 5, rowY,
							GameCanvas.screenWidth, 36);
				}
				ListEntry entry;
				(entry = (ListEntry) items.elementAt(visibleIndex)).paint(graphics,
						5, rowY, GameCanvas.screenWidth, 36);
				rowY += 40;
			}
		}
		// Base screen painting runs last, after the rows.
		super.paint(graphics);
	}

	public final void handleInput() {
		super.handleInput();
	}

	// Accessor for the item list, used by the screen's actions.
	static Vector itemsOf(ItemMenuScreen screen) {
		return screen.items;
	}

	public static void cinitclone() {
		initFlag = 1;
	}

	public static void clears() {
		instance = null;
		initFlag = 0;
	}
}
