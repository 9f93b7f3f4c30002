/*
 * A scrolling list of DrawableItem rows spaced 40 px apart, drawn over its parent with a Drawer
 * text panel. mode doubles as the selected row index: paint highlights that row and
 * getSelectedItem returns it. Calling setMode with the row already selected runs the right soft
 * key's action instead. setItems and show rebuild the progress bar and scroller layout from the
 * item count. update feeds the scroll offsets to the progress bar each frame, and screens wider
 * than 160 px get wider margins.
 */
package game;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import farm.main.GameCanvas;

public final class ItemListMenu
extends GameScreen {
    /**
     * Shared instance built lazily; clears() resets it so the next getInstance creates a new one.
     */
    private static ItemListMenu instance = null;
    /**
     * Must be set with setItems before show or paint, since both call size() on it.
     */
    private Vector items = null;
    private int drawIndex;
    public byte menuState;

    public static ItemListMenu getInstance() {
        if (ItemListMenu.instance == null) {
            ItemListMenu.instance = new ItemListMenu();
        }
        return ItemListMenu.instance;
    }

    public ItemListMenu() {
        this.leftSoftKey = new MenuItem("Menu", new MenuAction(this));
        this.rightSoftKey = new MenuItem("Ch\u1ecdn", new PasswordPromptAction2(this));
        this.middleSoftKey = new MenuItem("Tho\u00e1t", new ClearCacheAction(this));
    }

    public final void setMode(int i) {
        // With row 2 selected, setMode(3) moves the selection, while setMode(2) runs the right
        // soft key's action.
        if (i != this.mode) {
            super.setMode(i);
            return;
        }
        this.rightSoftKey.action.run();
    }

    public final void setItems(Vector vector) {
        // The previous list goes to GameUtil.clearVector before it is replaced, so passing the
        // same Vector object again sends the new list there too.
        GameUtil.clearVector(this.items);
        this.items = vector;
        this.layoutItems();
    }

    @Override
    public final void show() {
        this.layoutItems();
        super.show();
    }

    public final void showMessage3(String string) {
        // Resets the selection to row 0 and makes FarmScreen both the current scene and the
        // parent. The Drawer panel is 40 px smaller than the screen in each direction on screens
        // wider than 160.
        this.mode = 0;
        this.parent = GameCanvas.currentScene = FarmScreen.getInstance();
        if (farm.main.GameCanvas.screenWidth > 160) {
            Drawer.getInstance().init(string, "", farm.main.GameCanvas.screenWidth - 40, farm.main.GameCanvas.screenHeight - 40, 1);
        } else {
            Drawer.getInstance().init(string, "", farm.main.GameCanvas.screenWidth, farm.main.GameCanvas.screenHeight, 1);
        }
        super.show();
    }

    public final void clearItems() {
        GameUtil.clearVector(this.items);
    }

    private void layoutItems() {
        // Progress bar compares the visible height, the screen less 74, with the full list height
        // of 40 px per item; 10 items give 400.
        ProgressBar.getInstance().setRange(farm.main.GameCanvas.screenHeight - 74, this.items.size() * 40, ScrollController.savedScrollX);
        // Uses the same 40 px per item as the progress bar and paint, so all three must change
        // together.
        farm.main.GameCanvas.scroller.setup(20, this.lineHeight + 25, farm.main.GameCanvas.screenWidth - 40, 40, farm.main.GameCanvas.screenWidth - 40, this.items.size() * 40, farm.main.GameCanvas.screenWidth - 40, farm.main.GameCanvas.screenHeight - this.lineHeight * 3 - 20, this.items.size());
    }

    public final void update() {
        ProgressBar.getInstance().setValue(ScrollController.savedScrollX, ScrollController.scrollX);
    }

    public final void paint(Graphics graphics) {
        graphics.setClip(0, 0, farm.main.GameCanvas.screenWidth, farm.main.GameCanvas.screenHeight);
        this.parent.paint(graphics);
        Drawer.getInstance().paint(graphics);
        if (farm.main.GameCanvas.screenWidth > 160) {
            graphics.translate(0, this.lineHeight + 25);
            graphics.setClip(0, 0, farm.main.GameCanvas.screenWidth, farm.main.GameCanvas.screenHeight);
            ProgressBar.getInstance().drawBar(graphics, farm.main.GameCanvas.screenWidth - 30, 0);
            // The loop paints rows screenPoint.x up to screenPoint.y minus 1, each at y = 40 times
            // its index in list coordinates.
            ScreenPoint screenPoint = farm.main.GameCanvas.makeCursor(ScrollController.savedScrollX, 40, this.items.size(), 1, farm.main.GameCanvas.screenHeight - 40);
            int n2 = 0 + 40 * screenPoint.x;
            // On this branch the width is over 160, so the under-150 term always adds 0.
            graphics.setClip(0, 0, farm.main.GameCanvas.screenWidth - 20, farm.main.GameCanvas.screenHeight - 50 - this.lineHeight + (farm.main.GameCanvas.screenWidth < 150 ? 10 : 0));
            // Shifting up by the scroll offset turns list coordinates into screen coordinates; at
            // scroll 80, row 2 (y 80) lands at the top of the list area.
            graphics.translate(0, -ScrollController.savedScrollX);
            this.drawIndex = screenPoint.x;
            while (this.drawIndex < screenPoint.y) {
                // The row whose index equals mode gets a header bar behind it as the highlight.
                if (this.drawIndex == this.mode) {
                    Drawer.drawHeaderBar(graphics, 25, n2, (farm.main.GameCanvas.screenWidth - 50), 36);
                }
                DrawableItem drawableItem = (DrawableItem)this.items.elementAt(this.drawIndex);
                drawableItem.paintRect(graphics, 25, n2, (farm.main.GameCanvas.screenWidth - 50), 36);
                n2 += 40;
                ++this.drawIndex;
            }
        } else {
            // Narrow screens start the list one line height down, use 5 px margins and put the bar
            // 5 px from the right edge.
            graphics.translate(0, this.lineHeight);
            graphics.setClip(0, 0, farm.main.GameCanvas.screenWidth, farm.main.GameCanvas.screenHeight);
            ProgressBar.getInstance().drawBar(graphics, farm.main.GameCanvas.screenWidth - 5, 0);
            ScreenPoint screenPoint = farm.main.GameCanvas.makeCursor(ScrollController.savedScrollX, 40, this.items.size(), 1, farm.main.GameCanvas.screenHeight - 40);
            int n2 = 0 + 40 * screenPoint.x;
            graphics.setClip(0, 0, farm.main.GameCanvas.screenWidth - 5, farm.main.GameCanvas.screenHeight - 20 - this.lineHeight + (farm.main.GameCanvas.screenWidth < 150 ? 10 : 0));
            graphics.translate(0, -ScrollController.savedScrollX);
            this.drawIndex = screenPoint.x;
            while (this.drawIndex < screenPoint.y) {
                if (this.drawIndex == this.mode) {
                    Drawer.drawHeaderBar(graphics, 5, n2, (farm.main.GameCanvas.screenWidth),36);
                }
                DrawableItem drawableItem = (DrawableItem)this.items.elementAt(this.drawIndex);
                drawableItem.paintRect(graphics, 5, n2, (farm.main.GameCanvas.screenWidth), 36);
                n2 += 40;
                ++this.drawIndex;
            }
        }
        super.paint(graphics);
    }

    public final DrawableItem getSelectedItem() {
        // Gives null when no valid row is selected, such as mode -1 or an index beyond a list that
        // has shrunk.
        if (this.mode >= 0 && this.mode < this.items.size()) {
            return (DrawableItem)this.items.elementAt(this.mode);
        }
        return null;
    }

    public static void cinitclone() {
    }

    static {
        Static.regClass(34);
        ItemListMenu.cinitclone();
    }


    public static void clears() {
        instance = null;
    }
}
