/*
 * Singleton modal list drawn over the farm screen. setItems stores a Vector of ItemInfoPanel rows
 * and sizes the scrollbar and scroll area for 40-pixel rows. show sets the soft keys and the panel
 * frame. paint draws the farm behind the panel, then only the rows visible at the current scroll
 * offset. level is the highlighted row index. getSelectedItem, itemCount and paint read items, so
 * setItems must come first.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import main.GameCanvas;

public final class ItemListScreen extends BaseScreen {

    public static ItemListScreen getInstance() {
        if (instance == null) {
            instance = new ItemListScreen();
        }
        return instance;
    }

    /**
     * The vector is kept by reference, and the layout is recomputed from its current size.
     */
    public final void setItems(Vector object) {
        items = object;
        layoutList();
    }

    /**
     * Resets the highlight to row 0, and uses the built-in close button when no right button is
     * given. FarmScreen becomes both the current scene and the backdrop. Screens wider than 160
     * pixels get a panel 40 pixels smaller in each dimension; narrower ones use the full screen.
     */
    public final void show(String title, MenuItem leftButton, MenuItem midButton, MenuItem rightButton) {
        level = 0;
        leftCommand = null;
        leftCommand = leftButton;
        if (rightButton == null) {
            rightCommand = closeButton;
        } else {
            rightCommand = rightButton;
        }
        parent = GameCanvas.currentScene = FarmScreen.getInstance();
        centerCommand = null;
        centerCommand = midButton;
        if (GameCanvas.screenWidth > 160) {
            ChatPanel.getInstance().init(title, "", GameCanvas.screenWidth - 40, GameCanvas.screenHeight - 40, 1);
        } else {
            ChatPanel.getInstance().init(title, "", GameCanvas.screenWidth, GameCanvas.screenHeight, 1);
        }
        super.show();
    }

    private void layoutList() {
        // Content height is 40 pixels per row, so 5 items give 200. The same count and height go
        // to both ImagePanel and GameCanvas.shakeEffect.
        ImagePanel.getInstance().setup(GameCanvas.screenHeight - 74, items.size() * 40, MapScroller.scrollBaseX);
        GameCanvas.shakeEffect.layout(20, rowHeight + 25, GameCanvas.screenWidth - 40, 40, GameCanvas.screenWidth - 40, items.size() * 40, GameCanvas.screenWidth - 40, GameCanvas.screenHeight - rowHeight * 3 - 20, items.size());
    }

    public ItemListScreen() {
        closeButton = new MenuItem("Đóng", new MessageDialog(this));
    }

    public final void paint(Graphics g) {
        g.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
        parent.paint(g);
        ChatPanel.getInstance().paint(g);
        if (GameCanvas.screenWidth > 160) {
            g.translate(0, rowHeight + 25);
            g.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
            ImagePanel.getInstance().paint(g, GameCanvas.screenWidth - 30, 0);
            // createTrail returns the first visible row in x and the end bound in y. Rows trail.x
            // up to but not including trail.y are the only ones drawn.
            Fish trail = GameCanvas.createTrail(MapScroller.scrollBaseX, 40, items.size(), 1, GameCanvas.screenHeight - 40);
            int rowY = 0 + (40 * trail.x);
            g.setClip(0, 0, GameCanvas.screenWidth - 20, GameCanvas.screenHeight - 50 - rowHeight + (GameCanvas.screenWidth < 150 ? 10 : 0));
            // The clip was set before this translate, so it stays fixed on screen while the
            // content shifts up by the scroll offset; rowY stays in list coordinates.
            g.translate(0, -MapScroller.scrollBaseX);
            for (drawIndex = trail.x; drawIndex < trail.y; drawIndex++) {
                // The highlight is filled first so the row paints on top of it.
                if (drawIndex == level) {
                    ChatPanel.fillHeader(g, 25, rowY, GameCanvas.screenWidth - 50, 36);
                }
                ItemInfoPanel row = (ItemInfoPanel) items.elementAt(drawIndex);
                row.paintIcon(g, 25, rowY, GameCanvas.screenWidth - 45, 36);
                rowY += 40;
            }
        } else {
            // Narrow screens use a 5-pixel margin and skip the 25-pixel gap below the header.
            g.translate(0, rowHeight);
            g.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
            ImagePanel.getInstance().paint(g, GameCanvas.screenWidth - 5, 0);
            Fish trail = GameCanvas.createTrail(MapScroller.scrollBaseX, 40, items.size(), 1, GameCanvas.screenHeight - 40);
            int rowY = 0 + (40 * trail.x);
            g.setClip(0, 0, GameCanvas.screenWidth - 5, GameCanvas.screenHeight - 20 - rowHeight + (GameCanvas.screenWidth < 150 ? 10 : 0));
            g.translate(0, -MapScroller.scrollBaseX);
            for (drawIndex = trail.x; drawIndex < trail.y; drawIndex++) {
                if (drawIndex == level) {
                    ChatPanel.fillHeader(g, 5, rowY, GameCanvas.screenWidth, 36);
                }
                ItemInfoPanel row = (ItemInfoPanel) items.elementAt(drawIndex);
                row.paintIcon(g, 5, rowY, GameCanvas.screenWidth, 36);
                rowY += 40;
            }
        }
        super.paint(g);
    }

    public final void handleInput() {
        super.handleInput();
    }

    public final void removeItem(ItemInfoPanel item) {
        items.removeElement(item);
        layoutList();
    }

    public final int itemCount() {
        return items.size();
    }

    public final void update() {
        // Keeps the backdrop scene animating and passes both MapScroller offsets to the scrollbar.
        parent.update();
        ImagePanel.getInstance().scrollTo(MapScroller.scrollBaseX, MapScroller.scrollX);
    }

    public final ItemInfoPanel getSelectedItem() {
        // Returns null for an empty list or a level left out of range, such as after removing the
        // last row.
        if (level >= 0 && level < items.size()) {
            return (ItemInfoPanel) items.elementAt(level);
        }
        return null;
    }

    /**
     * Clears the soft keys, stops shakeEffect and shows the parent scene again; the items vector
     * is kept.
     */
    public final void hide() {
        centerCommand = null;
        rightCommand = null;
        leftCommand = null;
        GameCanvas.shakeEffect.active = false;
        parent.show();
    }

    /**
     * Drops the singleton so the next getInstance builds a fresh screen.
     */
    public static void clears() {
        instance = null;
    }

    public static void cinitclone() {
    }

    private MenuItem closeButton;
    private Vector items = null;
    private static ItemListScreen instance;
    public int drawIndex;

    static  {
        Static.regClass(13);
        cinitclone();
    }
}
