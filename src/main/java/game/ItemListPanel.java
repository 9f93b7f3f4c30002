/*
 * Shows a list of DrawableItem as a singleton scrolling panel over the farm screen. setItems()
 * stores the Vector and sizes the shared progress bar and scroller to 40-pixel rows. show() resets
 * the selection and soft keys and makes FarmScreen both the parent and the current scene. paint()
 * draws the parent, the Drawer frame and then only the visible rows, highlighting the row whose
 * index equals mode. items starts null, so setItems() must run before paint(), size() or
 * removeItem(); dismiss() hands control back to the parent.
 */
package game;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import farm.main.GameCanvas;

public final class ItemListPanel extends GameScreen {
    /**
     * Middle soft key used when show() receives no middle key.
     */
    private MenuItem closeButton;
    private Vector items = null;
    private static ItemListPanel instance;
    /**
     * Row index used by the paint loop; after a paint it holds the end of the visible range.
     */
    public int currentIndex;

    static {
        Static.regClass(13);
        cinitclone();
    }

    public static ItemListPanel getInstance() {
        if (instance == null) {
            instance = new ItemListPanel();
        }
        return instance;
    }

    /**
     * Re-lays out the list here, so a new list also resizes the scroll range.
     */
    public final void setItems(Vector items) {
        this.items = items;
        layoutItems();
    }

    /**
     * Selection goes back to row 0 on every show. On screens wider than 160 pixels the Drawer
     * frame is 40 pixels smaller in each dimension; smaller screens use the full size.
     */
    public final void show(String text, MenuItem leftKey, MenuItem rightKey, MenuItem middleKey) {
        mode = 0;
        this.leftSoftKey = null;
        this.leftSoftKey = leftKey;
        if (middleKey == null) {
            this.middleSoftKey = this.closeButton;
        } else {
            this.middleSoftKey = middleKey;
        }
        this.parent = GameCanvas.currentScene = FarmScreen.getInstance();
        this.rightSoftKey = null;
        this.rightSoftKey = rightKey;
        if (GameCanvas.screenWidth > 160) {
            Drawer.getInstance().init(text, "", GameCanvas.screenWidth - 40, GameCanvas.screenHeight - 40, 1);
        } else {
            Drawer.getInstance().init(text, "", GameCanvas.screenWidth, GameCanvas.screenHeight, 1);
        }
        super.show();
    }

    private void layoutItems() {
        // Content height is item count × 40, so 5 items give 200 against a visible height of
        // screenHeight - 74; the scroller's rows start below the title area at lineHeight + 25.
        ProgressBar.getInstance().setRange(GameCanvas.screenHeight - 74, this.items.size() * 40, ScrollController.savedScrollX);
        GameCanvas.scroller.setup(20, this.lineHeight + 25, GameCanvas.screenWidth - 40, 40,
                GameCanvas.screenWidth - 40, this.items.size() * 40, GameCanvas.screenWidth - 40,
                GameCanvas.screenHeight - this.lineHeight * 3 - 20, this.items.size());
    }

    public ItemListPanel() {
        this.closeButton = new MenuItem("Đóng", new ReturnToMenuAction2(this));
    }

    /**
     * Rows are placed in content coordinates at 40 × index and shifted up by savedScrollX, so row
     * 3 starts at y 120 before scrolling. makeCursor gives the first visible row in x and the
     * exclusive end row in y.
     */
    public final void paint(Graphics graphics) {
        graphics.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
        this.parent.paint(graphics);
        Drawer.getInstance().paint(graphics);
        ScreenPoint cursor;
        ItemListPanel panel;

        int firstVisible;
        int y;
        // Wide screens indent rows by 25 pixels and put the scroll bar 30 pixels from the right
        // edge; narrow screens use 5-pixel margins.
        if (GameCanvas.screenWidth > 160) {

            graphics.translate(0, this.lineHeight + 25);

                graphics.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);

                    panel = this;

                                        ProgressBar.getInstance().drawBar(graphics, GameCanvas.screenWidth - 30, 0);
                    cursor = GameCanvas.makeCursor(ScrollController.savedScrollX, 40, this.items.size(), 1, GameCanvas.screenHeight - 40);
                    firstVisible = cursor.x;
                    y = 0 + 40 * firstVisible;
                                        // The clip is set before the scroll translation, so rows
                                        // scrolled outside the frame are cut off; screens under
                                        // 150 pixels wide get 10 extra pixels of height.
                                        graphics.setClip(0, 0, GameCanvas.screenWidth - 20,
                            GameCanvas.screenHeight - 50 - this.lineHeight
                                                                                        + (GameCanvas.screenWidth < 150 ? 10 : 0));
                                        graphics.translate(0, -ScrollController.savedScrollX);
                    for (panel.currentIndex = firstVisible; panel.currentIndex < cursor.y; ) {
                                                // The highlight bar is drawn before the item so the
                                                // item paints on top of it.
                                                if (panel.currentIndex == panel.mode) {
                            Drawer.drawHeaderBar(graphics, 25, y, GameCanvas.screenWidth - 50, 36);
                        }

                        DrawableItem item = (DrawableItem) panel.items.elementAt(panel.currentIndex);
                                                item.paintRect(graphics, 25, y, GameCanvas.screenWidth - 45, 36);
                                                y += 40;
                                                panel.currentIndex++;
                    }

        } else {


            graphics.translate(0, this.lineHeight);
            graphics.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
            ProgressBar.getInstance().drawBar(graphics, GameCanvas.screenWidth - 5, 0);
            cursor = GameCanvas.makeCursor(ScrollController.savedScrollX, 40, this.items.size(), 1, GameCanvas.screenHeight - 40);
            firstVisible = cursor.x;
            y = 0 + 40 * firstVisible;
            graphics.setClip(0, 0, GameCanvas.screenWidth - 5, GameCanvas.screenHeight - 20 - this.lineHeight + (GameCanvas.screenWidth < 150 ? 10 : 0));
            graphics.translate(0, -ScrollController.savedScrollX);
            for (this.currentIndex = firstVisible; this.currentIndex < cursor.y; ++this.currentIndex) {
                if (this.currentIndex == this.mode) {
                    Drawer.drawHeaderBar(graphics, 5, y, GameCanvas.screenWidth, 36);
                }
                DrawableItem item = (DrawableItem) this.items.elementAt(this.currentIndex);
                item.paintRect(graphics, 5, y, GameCanvas.screenWidth, 36);
                y += 40;
            }
        }
        super.paint(graphics);
    }

    public final void handleInput() {
        super.handleInput();
    }

    /**
     * Selection resets to row 0 because removal shifts the later indices.
     */
    public final void removeItem(DrawableItem item) {
        this.items.removeElement(item);
        layoutItems();
        mode = 0;
    }

    public final int size() {
        return this.items.size();
    }

    /**
     * The parent keeps updating while the panel is open, and the progress bar follows both scroll
     * values.
     */
    public final void update() {
        this.parent.update();
        ProgressBar.getInstance().setValue(ScrollController.savedScrollX, ScrollController.scrollX);
    }

    /**
     * Returns null for an out-of-range selection, and always returns null on an empty list.
     */
    public final DrawableItem selectedItem() {
        if (this.mode < 0 || this.mode >= this.items.size()) {
            return null;
        }
        return (DrawableItem) this.items.elementAt(this.mode);
    }

    /**
     * Soft keys are cleared and the shared scroller is turned off before the parent is shown
     * again.
     */
    public final void dismiss() {
        this.rightSoftKey = null;
        this.middleSoftKey = null;
        this.leftSoftKey = null;
        ScrollController s;
        (s = GameCanvas.scroller).active = false;
        this.parent.show();
    }

    public static void cinitclone() {
    }

    /**
     * Drops the singleton, so the next getInstance() builds a fresh panel with a new close button.
     */
    public static void clears() {
        instance = null;
    }
}
