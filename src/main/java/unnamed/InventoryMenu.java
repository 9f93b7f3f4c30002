/*
 * Shows a singleton inventory panel over its parent screen; show forces the parent to the farm
 * screen. The panel has category tabs down the left and a scrolling grid of item slots on the
 * right. itemLists holds one Vector per category, itemCount2 is the tab count and itemNames holds
 * the tab labels. selectCategory wraps the category and calls updateRows, which recounts the rows
 * and reconfigures the shared GameCanvas.shakeEffect scroller. Both paint and the touch hit test
 * offset the grid by that scroller's scrollBaseX. handleInput turns taps, digit keys and keys 2,
 * 4, 6 and 8 into selections; paint draws the selected item's detail popup under its slot.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import main.LongVuongMidlet;

public final class InventoryMenu extends BaseScreen {

    private static InventoryMenu inventoryMenu;

    /**
     * Number of category tabs; also the bound for the tab hit test and for digit keys 1 to
     * itemCount2.
     */
    public int itemCount2;
    
    /**
     * Index into itemLists and itemNames; selectCategory keeps it in 0 to itemCount2 - 1 when it
     * moves one step past either end.
     */
    public int selectedCategory = 0;

    /**
     * Flat slot index, with row selectedItem / columns and column selectedItem % columns. It may
     * point at an empty slot past the last item, in which case no detail popup is drawn.
     */
    public int selectedItem = 0;

    private int slotSize = 32;

    private int columns = 4;

    private int rows;

    /**
     * The grid never has fewer rows than this, and the scroller's visible height is this many
     * slots.
     */
    private int minRows = 4;

    /**
     * One Vector of Item per category, indexed by selectedCategory; updateRows and paint read the
     * selected one.
     */
    public Vector[] itemLists;

    public boolean dirty = false;

    private int page = 1;

    /**
     * Tab labels, one per category, drawn at the left edge of each tab.
     */
    String[] itemNames;

    static {
        Static.regClass(20);
        cinitclone();
    }

    public static InventoryMenu getInstance() {
        // Built on first use; clears drops the instance so the next call rebuilds it.
        if (inventoryMenu == null) {
            inventoryMenu = new InventoryMenu();
        }
        return inventoryMenu;
    }

    public final void show() {
        // Digit presses left over from the previous screen are cleared so handleInput does not
        // treat them as category jumps.
        for (int i = 0; i < main.GameCanvas.digitKeyDown.length; i++) {
            if (main.GameCanvas.digitKeyDown[i]) {
                main.GameCanvas.digitKeyDown[i] = false;
            }
        }
        if (!(this.parent instanceof FarmScreen)) {
            this.parent = FarmScreen.getInstance();
        }
        // Starts the slide offset below the screen bottom; update brings it back to 0.
        this.itemIndex = main.GameCanvas.screenHeight + 50;
        super.show();
    }

    public final void onExit() {
        // Both branches turn off the scroller and return to the parent; the player's own profile
        // is reloaded only when the profile screen has been initialized.
        if (ProfileScreen.getInstance().initialized) {
            main.GameCanvas.shakeEffect.active = false;
            this.parent.show();
            ProfileScreen.getInstance().loadProfile(LongVuongMidlet.m_myPlayerInfo);
        } else {
            main.GameCanvas.shakeEffect.active = false;
            this.parent.show();
        }
        System.gc();
    }

    public InventoryMenu() {
        // Screens 160 pixels wide or less get 3 columns instead of 4.
        if (main.GameCanvas.screenWidth <= 160) {
            this.columns = 3;
        }
        // pageCount is the panel width: with 4 columns, 32 * 5 + 2 * 7 + 30 = 204.
        this.pageCount = this.slotSize * (this.columns + 1) + 2 * (this.columns + 3) + 30;
        // pageIndex is the panel height: 32 * 4 + 2 * 5 + 60 = 198, whatever the column count.
        this.pageIndex = this.slotSize * this.minRows + 2 * (this.minRows + 1) + 60;
        // pageSize and pageOffset are the panel's top-left corner, chosen to center it; paint
        // translates to them and the touch tests add them.
        this.pageSize = main.GameCanvas.centerX - this.pageCount / 2;
        this.pageOffset = (main.GameCanvas.screenHeight - this.pageIndex) / 2;
        this.rightCommand = new MenuItem("Chọn", new ActionMenuOpener(this));
        this.leftCommand = new MenuItem("Cửa hàng", new LogoutAction(this));
    }

    public final void updateRows() {
        this.selectedItem = 0;
        // Rows are the item count divided by columns, rounded up, with a floor of minRows. For
        // example, 9 items in 4 columns give 2, then 3 after the remainder check, then 4 after the
        // floor.
        this.rows = this.itemLists[this.selectedCategory].size() / this.columns;
        if (this.itemLists[this.selectedCategory].size() % this.columns != 0) {
            this.rows = this.itemLists[this.selectedCategory].size() / this.columns + 1;
        }
        if (this.rows < this.minRows) {
            this.rows = this.minRows;
        }
        // The scroller gets the grid origin, the slot step, the full content size and a visible
        // size of minRows rows.
        main.GameCanvas.shakeEffect.init(this.pageSize + 5, this.pageOffset + 22, this.slotSize, this.slotSize, this.slotSize * this.columns, this.slotSize * this.rows, this.slotSize * this.columns, this.minRows * this.slotSize, 1);
    }

    public final void update() {
        this.parent.update();
        if (this.itemIndex != 0) {
            // Halves the offset toward 0 each frame: 370, 185, 92, 46, 23, 11, 5, 2, 1, 0.
            this.itemIndex += -this.itemIndex >> 1;
        }
        // A negative offset gets stuck at -1 because -(-1) >> 1 is 0, so it is snapped to 0 here.
        if (this.itemIndex == -1) {
            this.itemIndex = 0;
        }
    }

    public final void handleInput() {
        InventoryMenu i1 = this;
        int i;
        if (main.GameCanvas.pointerJustReleased) {
            // A tap on the title tab resets the grid through updateRows. Any other tap inside the
            // panel is tested against the tabs, the soft key in slot 1 and then the slots, in that
            // order. A tap outside the panel sets key 13.
            if (main.GameCanvas.isInsideArea(i1.pageSize, i1.pageOffset, i1.pageCount, i1.pageIndex)) {
                if (!main.GameCanvas.isInsideArea(55 + i1.pageSize, 5 + i1.pageOffset, 70, 22)) {
                    // Category tabs start 15 pixels down and are 20 apart, matching paint.
                    i = 15;
                    for (int i3 = 0; i3 < i1.itemCount2; i3++) {
                        if (main.GameCanvas.isInsideArea(5 + i1.pageSize, i + i1.pageOffset, 60, 20)) {
                            i1.selectCategory(i3);
                            super.handleInput();
                            return;
                        }
                        i += 20;
                    }
                    // Tapping this soft key sets key 5, the same key a second tap on the selected
                    // slot sets.
                    if (main.GameCanvas.isInsideArea(softKeys[1].x, softKeys[1].y, 60, 22)) {
                        main.GameCanvas.keyPressed[5] = true;
                        super.handleInput();
                        return;
                    }
                    for (int i4 = 0; i4 < i1.rows * i1.columns; i4++) {
                        int i5 = i4 % i1.columns;
                        int i6 = i4 / i1.columns;
                        // The slot position mirrors paint: 60 + (slotSize + 2) * column across and
                        // 30 + (slotSize + 2) * row down, minus the scroll offset.
                        i = i1.pageSize + 60 + (i1.slotSize + 2) * i5;
                        int i7 = i1.pageOffset + 30 + (i1.slotSize + 2) * i6 - main.GameCanvas.shakeEffect.scrollBaseX;
                        // On screens wider than 240 pixels, the hit box is tested one slotSize to
                        // the right of the drawn slot.
                        if (main.GameCanvas.screenWidth > 240) {
                            if (main.GameCanvas.isInsideArea(i + i1.slotSize, i7, i1.slotSize, i1.slotSize)) {
                                // The first tap selects a slot; a second tap on the same slot sets
                                // key 5.
                                if (i1.selectedItem == i4) {
                                    main.GameCanvas.keyPressed[5] = true;
                                } else {
                                    i1.selectedItem = i4;
                                }
                                main.GameCanvas.shakeEffect.setSelected(i1.selectedItem);
                                super.handleInput();
                                return;
                            }
                        } else if (main.GameCanvas.isInsideArea(i, i7, i1.slotSize, i1.slotSize)) {
                            if (i1.selectedItem == i4) {
                                main.GameCanvas.keyPressed[5] = true;
                            } else {
                                i1.selectedItem = i4;
                            }
                            main.GameCanvas.shakeEffect.setSelected(i1.selectedItem);
                            super.handleInput();
                            return;
                        }
                    }
                } else {
                    i1.updateRows();
                }
            } else {
                main.GameCanvas.keyPressed[13] = true;
            }
        }
        // a digit key jumps straight to its category and skips the arrow keys
        i = 0;
        // Digit key n selects category n - 1, and only the first pressed digit found is handled.
        while (i < i1.itemCount2) {
            if (main.GameCanvas.digitKeyDown[i + 1]) {
                i1.selectCategory(i);
                main.GameCanvas.digitKeyDown[i + 1] = false;
                super.handleInput();
                return;
            } else {
                i++;
            }
        }
        int nc;
        if (main.GameCanvas.keyPressed[2]) {
            // Key 2 moves up one row and wraps from the top row to the same column in the last
            // row. With 4 rows and 4 columns, slot 2 goes to 14.
            if (i1.selectedItem / i1.columns > 0) {
                nc = i1.selectedItem;
                i1.selectedItem = nc - i1.columns;
            } else if (i1.selectedItem / i1.columns == 0) {
                i1.selectedItem = (i1.rows - 1) * i1.columns + i1.selectedItem;
            }
            if (main.GameCanvas.screenHeight > 160) {
                main.GameCanvas.shakeEffect.setSelected(i1.selectedItem);
            } else {
                // Screens 160 pixels high or less pass an index 2 lower to the scroller here, and
                // the down key passes one 7 higher.
                main.GameCanvas.shakeEffect.setSelected(i1.selectedItem - 2);
            }
            main.GameCanvas.keyPressed[2] = false;
        } else if (main.GameCanvas.keyPressed[4]) {
            i1.selectedItem--;
            // Left steps back one slot. Leaving column 0 (for example 4 to 3 with 4 columns) or
            // going below 0 switches to the previous category, and updateRows then resets the
            // selection to 0.
            if (i1.selectedItem % i1.columns == i1.columns - 1 || i1.selectedItem < 0) {
                i1.selectCategory(i1.selectedCategory - 1);
            }
            main.GameCanvas.keyPressed[4] = false;
        } else if (main.GameCanvas.keyPressed[6]) {
            i1.selectedItem++;
            // Right steps forward. Entering column 0 of the next row, or passing columns * rows,
            // switches to the next category, which also resets the selection to 0.
            if (i1.selectedItem % i1.columns == 0 || i1.selectedItem > i1.columns * i1.rows) {
                i1.selectCategory(i1.selectedCategory + 1);
            }
            main.GameCanvas.keyPressed[6] = false;
        } else if (main.GameCanvas.keyPressed[8]) {
            // Key 8 moves down a row, or wraps from the last row to the same column in row 0.
            if (i1.selectedItem / i1.columns + 1 < i1.rows) {
                nc = i1.selectedItem;
                i1.selectedItem = nc + i1.columns;
            } else {
                i1.selectedItem %= i1.columns;
            }
            if (main.GameCanvas.screenHeight > 160) {
                main.GameCanvas.shakeEffect.setSelected(i1.selectedItem);
            } else {
                main.GameCanvas.shakeEffect.setSelected(i1.selectedItem + 7);
            }
            main.GameCanvas.keyPressed[8] = false;
        }
        // The center command label is blanked for categories 0 to 5 and set for category 6; any
        // other category keeps the current label.
        switch (i1.selectedCategory) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
                ((MenuItem) i1.centerCommand).text = "";
                break;
            case 6:
                ((MenuItem) i1.centerCommand).text = "Đổi Avatar";
                break;
        }
        super.handleInput();
    }

    public final void selectCategory(int i) {
        this.selectedCategory = i;
        // Wraps only one step past either end: itemCount2 becomes 0 and -1 becomes itemCount2 - 1.
        if (this.selectedCategory == this.itemCount2) {
            this.selectedCategory = 0;
        }
        if (this.selectedCategory < 0) {
            this.selectedCategory = this.itemCount2 - 1;
        }
        this.updateRows();
    }

    public final void paint(Graphics g) {
        this.parent.paint(g);
        // Drawing below is in panel coordinates until the translation is cancelled further down.
        g.translate(this.pageSize, this.pageOffset);
        ChatPanel.drawPanel(g, 0, 0, this.pageCount, this.pageIndex - 20);
        int i = 15;
        for (int i1 = 0; i1 < this.itemCount2; i1++) {
            if (i1 == this.selectedCategory) {
                // The selected tab is drawn wider, starting at x 5, with its icon 5 pixels further
                // left than on the other tabs.
                ChatPanel.drawTab(g, 5, i, 50, 20, ChatPanel.themeColors[3], ChatPanel.borderColors[0], 2);
                GraphicsAssets.instance.drawSprite9(g, i1, 30, i + 2, 0);
            } else {
                ChatPanel.drawTab(g, 25, i, 30, 20, ChatPanel.themeColors[1], ChatPanel.borderColors[1], 2);
                GraphicsAssets.instance.drawSprite9(g, i1, 35, i + 2, 0);
            }
            Font2.drawBorderedString(g, this.itemNames[i1], 17, i + 2, 16776960, 0, 0);
            i += 20;
        }
        ChatPanel.drawTab(g, 55, 5, 70, 15, ChatPanel.themeColors[3], ChatPanel.borderColors[1], 0);
        Font2.drawString(g, "Kho", 90, 6, ChatPanel.chatColors[0], 5);
        ChatPanel.drawPanel(g, 55, 20, 145, 155);
        if (this.itemLists[this.selectedCategory] != null) {
            // The clip keeps the grid within 140 pixels starting at y 25, and the translation
            // scrolls it by scrollBaseX.
            g.setClip(0, 25, this.pageCount, 140);
            g.translate(0, -main.GameCanvas.shakeEffect.scrollBaseX);
            int i2 = 0;
            i = 0;
            int i3 = this.rows * this.columns;
            for (int i4 = 0; i4 < i3; i4++) {
                int i5 = i4 % this.columns;
                int i6 = i4 / this.columns;
                int i7 = 60 + this.slotSize * i5 + i5 * 2;
                int i8 = 30 + this.slotSize * i6 + i6 * 2;
                ChatPanel.drawSquare(g, i7, i8, this.slotSize);
                if (i4 == this.selectedItem) {
                    g.setColor(2293623);
                    g.fillRect(i7 + 1, i8 + 1, this.slotSize - 2, this.slotSize - 2);
                    // Records the selected slot's panel position for the detail popup.
                    i2 = i7;
                    i = i8;
                }
                if (i4 < this.itemLists[this.selectedCategory].size()) {
                    ((Item) this.itemLists[this.selectedCategory].elementAt(i4)).paintInSlot(g, i7 + this.slotSize / 2, i8 + this.slotSize / 2);
                }
            }
            // Cancels both the panel and the scroll translation, so the popup position below adds
            // pageSize and pageOffset back.
            g.translate(-g.getTranslateX(), -g.getTranslateY());
            g.setClip(0, 0, main.GameCanvas.screenWidth, main.GameCanvas.screenHeight);
            if (this.selectedItem < this.itemLists[this.selectedCategory].size()) {
                Item bmenu = (Item) this.itemLists[this.selectedCategory].elementAt(this.selectedItem);
                // Places the popup at the selected slot's left edge, one slot height lower, which
                // puts it just under the slot on screen.
                bmenu.paintDetail(g, this.pageSize + i2, this.pageOffset + i + this.slotSize - main.GameCanvas.shakeEffect.scrollBaseX);
            }
        }
        super.paint(g);
    }

    public static void cinitclone() {
    }

    public static void clears() {
        // The next getInstance builds a new instance, recomputing the layout from the current
        // screen size.
        inventoryMenu = null;
    }
}
