/*
 * Singleton shop panel drawn over the previous scene. It shows one tab per category (itemCount3 of
 * them, indexing itemLists and labels) beside a grid of item cells, and a quantity-and-price box
 * when inputMode is on. Taps, digit keys and key flags 2, 4, 6 and 8 change selectedRow and
 * selectedCell. Each row change goes through selectRow and layoutGrid, which recompute rowCount
 * and hand the grid geometry to the canvas shakeEffect. pageSize and pageOffset hold the panel's
 * screen origin, and pageCount and pageIndex its width and height.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class ShopScreen extends BaseScreen {
    private static ShopScreen instance;

    /**
     * Number of category tabs; itemLists and labels need at least this many entries.
     */
    public int itemCount3;

    /**
     * selectedRow indexes itemLists; selectedCell is row-major in the grid, with column = cell %
     * columns and row = cell / columns.
     */
    public int selectedRow = 0;
    public int selectedCell = 0;
    public int cellSize = 32;
    /**
     * Drops to 3 in the constructor on screens 160 pixels wide or less.
     */
    private int columns = 4;
    private int rowCount;
    /**
     * The grid always has at least this many rows, with empty cells as padding.
     */
    private int minRows = 4;

    public Vector[] itemLists;
    public boolean inputMode = false;
    /**
     * Quantity in the price box. adjustMultiplier keeps it between 1 and 99, but typed digits set
     * it directly and can make it 0.
     */
    public int multiplier = 1;
    /**
     * Flips between 2 and 0 on every paint of the quantity box.
     */
    private int blinkPhase = 2;
    private int typedValue;
    /**
     * Counts handleInput calls in input mode since the last typed digit; onSlotChanged uses it to
     * decide whether a digit continues the value.
     */
    private int typeTimer = 0;

    String[] labels;

    static {
        Static.regClass(37);
        cinitclone();
    }

    /**
     * Resets the selection to cell 0. rowCount is the item count divided by columns, rounded up,
     * with a minimum of minRows: 10 items in 4 columns give 2 rows plus a partial one, so 3,
     * raised to 4. The list for selectedRow must not be null here.
     */
    public final void layoutGrid() {
        this.selectedCell = 0;
        this.rowCount = this.itemLists[this.selectedRow].size() / this.columns;
        if (this.itemLists[this.selectedRow].size() % this.columns != 0) {
            this.rowCount = this.itemLists[this.selectedRow].size() / this.columns + 1;
        }

        if (this.rowCount < this.minRows) {
            this.rowCount = this.minRows;
        }

        // Passes the grid's origin inside the panel, the cell size, the full grid extent and a
        // visible extent of minRows rows.
        main.GameCanvas.shakeEffect.init(this.pageSize + 5, this.pageOffset + 22, this.cellSize, this.cellSize, this.cellSize * this.columns, this.cellSize * this.rowCount, this.cellSize * this.columns, this.minRows * this.cellSize, 1);
    }

    /**
     * Built lazily on first use; clears() drops it, so the next call builds a fresh screen.
     */
    public static ShopScreen getInstance() {
        if (instance == null) {
            instance = new ShopScreen();
        }

        return instance;
    }

    public final void show() {
        // Digit flags are cleared because handleInput treats digitKeyDown[tab+1] as a tab pick, so
        // a digit held on entry would switch tabs at once.
        for (int i = 0; i < main.GameCanvas.digitKeyDown.length; ++i) {
            if (main.GameCanvas.digitKeyDown[i]) {
                main.GameCanvas.digitKeyDown[i] = false;
            }
        }

        // The current scene becomes parent: it is updated and painted beneath this panel and shown
        // again by onExit.
        this.parent = main.GameCanvas.currentScene;
        // Starts itemIndex below the screen; update decays it to 0.
        this.itemIndex = main.GameCanvas.screenHeight + 50;
        super.show();
    }

    public final void onExit() {
        if (ProfileScreen.getInstance().initialized) {
            ProfileScreen.getInstance().initialized = false;
        }

        // Stops the shakeEffect before the parent scene takes over.
        main.GameCanvas.shakeEffect.active = false;
        this.parent.show();
        System.gc();
    }

    /**
     * columns must be set before the sizes, since they depend on it.
     */
    public ShopScreen() {
        if (main.GameCanvas.screenWidth <= 160) {
            this.columns = 3;
        }

        // Panel width is 204 with 4 columns (160+14+30) and 170 with 3 (128+12+30). Panel height
        // is 198 (128+10+60).
        this.pageCount = this.cellSize * (this.columns + 1) + 2 * (this.columns + 3) + 30;
        this.pageIndex = this.cellSize * this.minRows + 2 * (this.minRows + 1) + 60;
        // pageSize and pageOffset centre the panel on the screen.
        this.pageSize = main.GameCanvas.centerX - this.pageCount / 2;
        this.pageOffset = (main.GameCanvas.screenHeight - this.pageIndex) / 2;
        this.rightCommand = new MenuItem("Đóng", new ResumeOrRetryAction(this));
        this.leftCommand = new MenuItem("Kho", new ExitToMenuAction(this));
    }

    public final void update() {
        // The parent keeps updating while the panel is open.
        this.parent.update();
        if (this.itemIndex != 0) {
            // ~(v-1) equals -v, so this adds floor(-v/2). From 25 it goes 12, 6, 3, 1, 0. A
            // negative value stalls at -1, which the check below turns into 0.
            this.itemIndex += ~(this.itemIndex - 1) >> 1;
        }

        if (this.itemIndex == -1) {
            this.itemIndex = 0;
        }
    }

    public final void handleInput() {
        // Two modes: grid and tab navigation normally, or quantity entry while inputMode is true.
        if (!this.inputMode) {
            if (main.GameCanvas.pointerJustReleased) {
                // A release outside the whole panel sets key flag 13 instead.
                if (main.GameCanvas.isInsideArea(this.pageSize, this.pageOffset, this.pageCount, this.pageIndex)) {
                    // a tap on the title bar rebuilds the grid
                    if (main.GameCanvas.isInsideArea(55 + this.pageSize, 5 + this.pageOffset, 70, 25)) {
                        this.layoutGrid();
                    } else {
                        // Tab hit boxes start at y 15 and are 20 tall, matching the rows that
                        // paint draws.
                        int tabY = 15;

                        for (int tab = 0; tab < this.itemCount3; ++tab) {
                            if (main.GameCanvas.isInsideArea(5 + this.pageSize, tabY + this.pageOffset, 60, 20)) {
                                this.selectRow(tab);
                                super.handleInput();
                                return;
                            }

                            tabY += 20;
                        }

                        // Hit-testing uses paint's layout: cells are cellSize plus 2 pixels apart
                        // from (60, 30). scrollBaseX is subtracted from y so taps line up with the
                        // scrolled cells.
                        for (int cell = 0; cell < this.rowCount * this.columns; ++cell) {
                            int col = cell % this.columns;
                            int row = cell / this.columns;
                            int cellX = this.pageSize + 60 + (this.cellSize + 2) * col;
                            int cellY = this.pageOffset + 30 + (this.cellSize + 2) * row - MapScroller.scrollBaseX;
                            // On screens wider than 240, the tap box sits one cellSize to the
                            // right of the drawn cell.
                            if (main.GameCanvas.screenWidth > 240) {
                                if (main.GameCanvas.isInsideArea(cellX + this.cellSize, cellY, this.cellSize, this.cellSize)) {
                                    // A second tap on the already selected cell sets key flag 5
                                    // instead of reselecting it. Each hit calls super.handleInput
                                    // before returning, so base handling still runs.
                                    if (this.selectedCell == cell) {
                                        main.GameCanvas.keyPressed[5] = true;
                                    } else {
                                        this.selectedCell = cell;
                                    }

                                    main.GameCanvas.shakeEffect.setSelected(this.selectedCell);
                                    super.handleInput();
                                    return;
                                }
                            } else if (main.GameCanvas.isInsideArea(cellX, cellY, this.cellSize, this.cellSize)) {
                                if (this.selectedCell == cell) {
                                    main.GameCanvas.keyPressed[5] = true;
                                } else {
                                    this.selectedCell = cell;
                                }

                                main.GameCanvas.shakeEffect.setSelected(this.selectedCell);
                                super.handleInput();
                                return;
                            }
                        }
                    }
                } else {
                    main.GameCanvas.keyPressed[13] = true;
                }
            }

            // Digit key n picks tab n-1, so digitKeyDown[1] picks tab 0; the flag is cleared so
            // the pick happens only once.
            for (int tab = 0; tab < this.itemCount3; ++tab) {
                if (main.GameCanvas.digitKeyDown[tab + 1]) {
                    this.selectRow(tab);
                    main.GameCanvas.digitKeyDown[tab + 1] = false;
                    super.handleInput();
                    return;
                }
            }

            // Flag 2 moves up a row. From the top row it wraps to the same column in the last row:
            // with 4 columns and 4 rows, cell 2 becomes 14.
            if (main.GameCanvas.keyPressed[2]) {
                if (this.selectedCell / this.columns > 0) {
                    this.selectedCell -= this.columns;
                } else if (this.selectedCell / this.columns == 0) {
                    this.selectedCell += (this.rowCount - 1) * this.columns;
                }

                // On screens 160 pixels tall or less, the index given to setSelected is shifted by
                // -2 here and by +7 for the downward move.
                if (main.GameCanvas.screenHeight > 160) {
                    main.GameCanvas.shakeEffect.setSelected(this.selectedCell);
                } else {
                    main.GameCanvas.shakeEffect.setSelected(this.selectedCell - 2);
                }

                main.GameCanvas.keyPressed[2] = false;
            } else if (main.GameCanvas.keyPressed[4]) {
                --this.selectedCell;
                // Stepping left off column 0 switches to the previous tab, and layoutGrid resets
                // the cell to 0. Java's % gives -1 for -1, so cell 0 needs the < 0 test.
                if (this.selectedCell % this.columns == this.columns - 1 || this.selectedCell < 0) {
                    this.selectRow(this.selectedRow - 1);
                }

                main.GameCanvas.keyPressed[4] = false;
            } else if (main.GameCanvas.keyPressed[6]) {
                ++this.selectedCell;
                // Stepping right into column 0 of the next row, for example from cell 3 to 4 with
                // 4 columns, switches to the next tab.
                if (this.selectedCell % this.columns == 0 || this.selectedCell > this.columns * this.rowCount) {
                    this.selectRow(this.selectedRow + 1);
                }

                main.GameCanvas.keyPressed[6] = false;
            } else if (main.GameCanvas.keyPressed[8]) {
                if (this.selectedCell / this.columns + 1 < this.rowCount) {
                    this.selectedCell += this.columns;
                } else {
                    // Flag 8 moves down a row, and the last row wraps to the same column in row 0.
                    // Each direction flag is cleared so one press moves once.
                    this.selectedCell %= this.columns;
                }

                if (main.GameCanvas.screenHeight > 160) {
                    main.GameCanvas.shakeEffect.setSelected(this.selectedCell);
                } else {
                    main.GameCanvas.shakeEffect.setSelected(this.selectedCell + 7);
                }

                main.GameCanvas.keyPressed[8] = false;
            }
        } else {
            // quantity entry: the minus/plus buttons or left/right change the multiplier
            if (main.GameCanvas.pointerJustReleased) {
                // Button row at screenHeight-140, the same top as the quantity box. minus is the
                // 40x10 area left of plusX and plus the one right of it; plusX is 10 pixels right
                // of the panel centre.
                int buttonY = main.GameCanvas.screenHeight - 140;
                int plusX = this.pageSize + (this.pageCount >> 1) + 10;
                if (main.GameCanvas.isInsideArea(plusX - 40, buttonY, 40, 10)) {
                    this.adjustMultiplier(-1);
                } else if (main.GameCanvas.isInsideArea(plusX, buttonY, 40, 10)) {
                    this.adjustMultiplier(1);
                }
            } else if (main.GameCanvas.keyPressed[4]) {
                main.GameCanvas.keyPressed[4] = false;
                this.adjustMultiplier(-1);
            } else if (main.GameCanvas.keyPressed[6]) {
                main.GameCanvas.keyPressed[6] = false;
                this.adjustMultiplier(1);
            }

            // Counted on every input-mode call, whether or not anything was pressed.
            ++this.typeTimer;
        }

        super.handleInput();
    }

    private void adjustMultiplier(int delta) {
        this.multiplier += delta;
        // Wraps both ways: 1-1 gives 99 and 99+1 gives 1. A typed 0 minus 1 reaches -1 and also
        // becomes 99.
        if (this.multiplier <= 0) {
            this.multiplier = 99;
        }

        if (this.multiplier > 99) {
            this.multiplier = 1;
        }

    }

    /**
     * Acts only in input mode. Key codes 48 to 57 are the MIDP number keys 0 to 9, and any other
     * key is ignored.
     */
    public final void onSlotChanged(int keyCode) {
        if (this.inputMode) {
            int digit;
            switch(keyCode) {
            case 48:
                digit = 0;
                break;
            case 49:
                digit = 1;
                break;
            case 50:
                digit = 2;
                break;
            case 51:
                digit = 3;
                break;
            case 52:
                digit = 4;
                break;
            case 53:
                digit = 5;
                break;
            case 54:
                digit = 6;
                break;
            case 55:
                digit = 7;
                break;
            case 56:
                digit = 8;
                break;
            case 57:
                digit = 9;
                break;
            default:
                return;
            }

            // Clears digitKeyDown[1] to [itemCount3+1] so the digit is not also taken as a tab
            // pick by handleInput.
            for (int i = 0; i < this.itemCount3 + 1; ++i) {
                if (main.GameCanvas.digitKeyDown[i + 1]) {
                    main.GameCanvas.digitKeyDown[i + 1] = false;
                }
            }

            // digits typed in quick succession form a two-digit value
            if (this.typeTimer > 40) {
                // After more than 40 handleInput calls since the last digit, the new digit starts
                // a fresh value.
                this.typedValue = digit;
            } else if (this.typedValue == 0) {
                this.typedValue = digit;
            } else if (this.typedValue >= 10) {
                this.typedValue = digit;
            } else {
                // Typing 1 then 2 quickly gives 12. A third digit, 3, starts over at 3 because 12
                // is at least 10, and a leading 0 is replaced by the next digit.
                this.typedValue = this.typedValue * 10 + digit;
            }

            this.typeTimer = 0;
            // Not clamped here, so the result is 0 to 99.
            this.multiplier = (short)this.typedValue;
        }

    }

    public final void selectRow(int row) {
        this.selectedRow = row;
        // Wraps by one step only, for itemCount3 to 0 and -1 to the last tab. Callers pass a tab
        // index or the current row plus or minus 1.
        if (this.selectedRow == this.itemCount3) {
            this.selectedRow = 0;
        }

        if (this.selectedRow < 0) {
            this.selectedRow = this.itemCount3 - 1;
        }

        this.layoutGrid();
    }

    public final void paint(Graphics g) {
        // The parent is painted first; the translate then makes every coordinate below
        // panel-local.
        this.parent.paint(g);
        g.translate(this.pageSize, this.pageOffset);
        ChatPanel.drawPanel(g, 0, 0, this.pageCount, this.pageIndex - 20);
        int tabY = 15;

        for (int tab = 0; tab < this.itemCount3; ++tab) {
            // The selected tab is drawn wider from x 5 with its icon at 30; others are narrower
            // from x 25 with the icon at 35. The label always sits at x 17.
            if (tab == this.selectedRow) {
                ChatPanel.drawTab(g, 5, tabY, 50, 20, ChatPanel.themeColors[3], ChatPanel.borderColors[0], 2);
                GraphicsAssets.instance.drawSprite9(g, tab, 30, tabY + 2, 0);
            } else {
                ChatPanel.drawTab(g, 25, tabY, 30, 20, ChatPanel.themeColors[1], ChatPanel.borderColors[1], 2);
                GraphicsAssets.instance.drawSprite9(g, tab, 35, tabY + 2, 0);
            }

            Font2.drawColoredText(g, this.labels[tab], 17, tabY + 2, 16776960, 0, 0);
            tabY += 20;
        }

        // Title bar, 70x15 at (55, 5); handleInput treats a 70x25 area there as the rebuild tap.
        ChatPanel.drawTab(g, 55, 5, 70, 15, ChatPanel.themeColors[3], ChatPanel.borderColors[1], 0);
        Font2.drawText(g, "Cửa hàng", 90, 6, ChatPanel.chatColors[0], 5);
        ChatPanel.drawPanel(g, 55, 20, 145, 155);
        if (this.itemLists[this.selectedRow] != null) {
            // Clips to a 144-pixel window from y 25, then shifts by scrollBaseX on top of the
            // panel translation, so the grid scrolls inside that window.
            g.setClip(0, 25, this.pageCount, 144);
            g.translate(0, -MapScroller.scrollBaseX);
            int selectedX = 0;
            int selectedY = 0;
            // Cells past the list's size are drawn as empty slots, filling rowCount times columns.
            int cellTotal = this.rowCount * this.columns;

            for (int cell = 0; cell < cellTotal; ++cell) {
                int col = cell % this.columns;
                int row = cell / this.columns;
                int cellX = 60 + this.cellSize * col + col * 2;
                int cellY = 30 + this.cellSize * row + row * 2;
                ChatPanel.drawIcon(g, cellX, cellY, this.cellSize);
                if (cell == this.selectedCell) {
                    g.setColor(2293623);
                    g.fillRect(cellX + 1, cellY + 1, this.cellSize - 2, this.cellSize - 2);
                    selectedX = cellX;
                    selectedY = cellY;
                }

                if (cell < this.itemLists[this.selectedRow].size()) {
                    ((GridItem)this.itemLists[this.selectedRow].elementAt(cell)).paintIcon(g, cellX + this.cellSize / 2, cellY + this.cellSize / 2);
                }
            }

            // Subtracting the current translation returns to screen coordinates, and the
            // full-screen clip lets the tooltip extend past the panel. The tooltip position is
            // converted back using pageSize, pageOffset and scrollBaseX.
            g.translate(-g.getTranslateX(), -g.getTranslateY());
            g.setClip(0, 0, main.GameCanvas.screenWidth, main.GameCanvas.screenHeight);
            if (this.selectedCell < this.itemLists[this.selectedRow].size()) {
                ((GridItem)this.itemLists[this.selectedRow].elementAt(this.selectedCell)).paintTooltip(g, this.pageSize + selectedX, this.pageOffset + selectedY + this.cellSize - MapScroller.scrollBaseX);
            }

            if (this.inputMode) {
                // selectedCell must index an existing item here, since elementAt throws for an
                // index past the list's size.
                GridItem item = (GridItem)this.itemLists[this.selectedRow].elementAt(this.selectedCell);
                if (item instanceof InfoPopup) {
                    // quantity box with the total price
                    g.translate(-g.getTranslateX(), -g.getTranslateY());
                    // Box is half the panel wide, starts a quarter in, is 60 tall at
                    // screenHeight-140, and is clipped to 66 pixels tall. The icon is centred 20
                    // in and 30 down.
                    int left = this.pageSize;
                    int boxY = main.GameCanvas.screenHeight - 140;
                    int boxX = left + (this.pageCount >> 2);
                    g.setClip(left, boxY - 2, this.pageCount, 66);
                    ChatPanel.drawPanel(g, boxX, boxY, this.pageCount / 2, 60);
                    boxY += 30;
                    boxX += 20;
                    InfoPopup popup = (InfoPopup)item;
                    popup.paintIcon(g, boxX, boxY);
                    // Total is multiplier times priority: 3 of an item with priority 150 shows
                    // "450".
                    String total = "" + this.multiplier * popup.priority;
                    int textX = left + (this.pageCount >> 1) + 10;
                    int textWidth = Font2.defaultFont.getWidth(total);
                    Font2.drawColoredText(g, total, textX, boxY - 25, 16776960, 0, 1);
                    // The ribbon is sized to the text width plus 20 and alternates phase 2 and 0
                    // each frame, through the next line.
                    ChatPanel.drawRibbon(g, textX - 10 - (textWidth >> 1), boxY - 25, textWidth + 20, this.blinkPhase);
                    this.blinkPhase = 2 - this.blinkPhase;
                    // The Gold and Xu lines are scaled by the quantity, only for nonzero amounts,
                    // and never on tab 6.
                    if (popup.getAmount(0) > 0 && this.selectedRow != 6) {
                        Font2.drawColoredText(g, popup.getAmount(0) * this.multiplier + " " + "Gold", textX, boxY - 10, 16776960, 0, 1);
                    }

                    if (popup.getAmount(1) > 0 && this.selectedRow != 6) {
                        Font2.drawColoredText(g, popup.getAmount(1) * this.multiplier + " " + "Xu", textX, boxY + 5, 16776960, 0, 1);
                    }
                }
            }
        }

        // Base-class drawing comes last, so it lies on top of the panel.
        super.paint(g);
    }

    public static void cinitclone() {
    }

    /**
     * Drops the singleton so getInstance rebuilds it.
     */
    public static void clears() {
        instance = null;
    }
}
