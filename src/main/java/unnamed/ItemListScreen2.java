/*
 * Shows a scrollable list of ListItem rows over a chat panel and the parent scene. setItems swaps
 * in a new vector and sizes the ImagePanel scroll bar and the GameCanvas.shakeEffect scroller to
 * it. update copies the MapScroller positions into ImagePanel. paint draws only the visible rows
 * and highlights the one at index level. Choosing the highlighted row again runs the center
 * command, and getSelectedItem returns that row.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import main.GameCanvas;

public final class ItemListScreen2 extends BaseScreen {

    private static ItemListScreen2 instance;
    /**
     * Starts null, so setItems must run before show or paint, since both read items.size().
     */
    private Vector items = null;
    public byte mode;
    private int renderIndex;

    static {
        Static.regClass(34);
        cinitclone();
    }

    public static ItemListScreen2 getInstance() {
        if (instance == null) {
            instance = new ItemListScreen2();
        }
        return instance;
    }

    public ItemListScreen2() {
        leftCommand = new MenuItem("Menu", new RoomMenuAction(this));
        centerCommand = new MenuItem("Ch\u1ecdn", new JoinRoomAction2(this));
        rightCommand = new MenuItem("Tho\u00e1t", new GarbageCollectAction(this));
    }

    /**
     * Choosing the current row a second time confirms it by running the center command instead of
     * moving the highlight.
     */
    public final void setLevel(int level) {
        if (level != this.level) {
            super.setLevel(level);
            return;
        }

        centerCommand.action.execute();
    }

    public final void setItems(Vector items) {
        // The old vector is handed to GameUtils.clearVector before being replaced.
        GameUtils.clearVector(this.items);
        this.items = items;
        updateScrollBar();
    }

    public final void show() {
        updateScrollBar();
        super.show();
    }

    /**
     * Resets the highlight to row 0 and makes the farm screen both parent and current scene. The
     * chat panel is sized screenWidth-40 by screenHeight-40 on wide screens and full size
     * otherwise.
     */
    public final void showMessage5(String message) {
        level = 0;
        parent = FarmScreen.getInstance();
        GameCanvas.currentScene = parent;

        if (GameCanvas.screenWidth > 160) {
            ChatPanel.getInstance().init(message, "", GameCanvas.screenWidth - 40, GameCanvas.screenHeight - 40, 1);
        } else {
            ChatPanel.getInstance().init(message, "", GameCanvas.screenWidth, GameCanvas.screenHeight, 1);
        }
        super.show();
    }

    public final void onHide() {
        GameUtils.clearVector(items);
    }

    private void updateScrollBar() {
        // Each row takes 40 px, so content height is items.size()*40, e.g. 5 rows give 200.
        ImagePanel.getInstance().setBounds(GameCanvas.screenHeight - 74, items.size() * 40, MapScroller.scrollBaseX);

        // The scroller gets the list area starting rowHeight+25 down, a 40 px row pitch and the
        // row count.
        GameCanvas.shakeEffect.init(20, rowHeight + 25, GameCanvas.screenWidth - 40, 40,
                                    GameCanvas.screenWidth - 40, items.size() * 40,
                                    GameCanvas.screenWidth - 40,
                                    GameCanvas.screenHeight - rowHeight * 3 - 20, items.size());
    }

    public final void update() {
        ImagePanel.getInstance().setBounds(MapScroller.scrollBaseX, MapScroller.scrollX);
    }

    public final void paint(Graphics graphics) {
        graphics.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
        parent.paint(graphics);
        ChatPanel.getInstance().paint(graphics);

        // Wide screens put the scroll bar 30 px from the right edge with the list rowHeight+25
        // down; narrow ones use 5 px and rowHeight.
        if (GameCanvas.screenWidth > 160) {
            graphics.translate(0, 0 + rowHeight + 25);
            graphics.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
            ImagePanel.getInstance().paint(graphics, GameCanvas.screenWidth - 30, 0);
        } else {
            graphics.translate(0, 0 + rowHeight);
            graphics.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
            ImagePanel.getInstance().paint(graphics, GameCanvas.screenWidth - 5, 0);
        }

        // createTrail gives the visible row range. y starts at that range's first row in content
        // coordinates (startIndex 3 gives 120), and translating by -scrollBaseX moves it onto the
        // screen.
        Fish range = GameCanvas.createTrail(MapScroller.scrollBaseX, 40, items.size(), 1, GameCanvas.screenHeight - 40);
        int y = 0 + 40 * range.startIndex;

        if (GameCanvas.screenWidth > 160) {
            graphics.setClip(0, 0, GameCanvas.screenWidth - 20, GameCanvas.screenHeight - 50 - rowHeight + (GameCanvas.screenWidth < 150 ? 10 : 0));
            graphics.translate(0, -MapScroller.scrollBaseX);

            for (renderIndex = range.startIndex; renderIndex < range.endIndex; ++renderIndex) {
                // The highlight is filled first so the row draws on top; each row is 36 px tall in
                // its 40 px slot.
                if (renderIndex == level) {
                    ChatPanel.fillHeader(graphics, 25, y, GameCanvas.screenWidth - 50, 36);
                }

                ListItem item = (ListItem) items.elementAt(renderIndex);
                item.paint(graphics, 25, y, GameCanvas.screenWidth - 50, 36);
                y += 40;
            }
        } else {
            graphics.setClip(0, 0, GameCanvas.screenWidth - 5, GameCanvas.screenHeight - 20 - rowHeight + (GameCanvas.screenWidth < 150 ? 10 : 0));
            graphics.translate(0, -MapScroller.scrollBaseX);

            for (renderIndex = range.startIndex; renderIndex < range.endIndex; ++renderIndex) {
                if (renderIndex == level) {
                    ChatPanel.fillHeader(graphics, 5, y, GameCanvas.screenWidth, 36);
                }

                ListItem item = (ListItem) items.elementAt(renderIndex);
                item.paint(graphics, 5, y, GameCanvas.screenWidth, 36);
                y += 40;
            }
        }

        super.paint(graphics);
    }

    public final ListItem getSelectedItem() {
        // Returns null for an empty list or a level outside the rows.
        if (level < 0 || level >= items.size()) {
            return null;
        }
        return (ListItem) items.elementAt(level);
    }

    public static void cinitclone() {}

    public static void clears() {
        instance = null;
    }
}
