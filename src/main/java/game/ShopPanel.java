/*
 * A singleton tabbed shop overlay drawn over whatever scene was current when show ran: a column of
 * tab buttons on the left and a scrollable grid of the items in itemLists[tabIndex]. handleInput
 * turns pointer releases and key flags from farm.main.GameCanvas into tab changes and cursor
 * moves, and tells the shared scroller which cell is selected. refreshGrid must run after every
 * tab change, because it recomputes rowCount and resets the cursor. When quantityMode is on,
 * arrows and taps change quantity through adjustQuantity, digits arrive through onCommand, and
 * paint adds a box showing the selected item's totals. update and paint call the parent scene
 * first, so it keeps running beneath the panel.
 */
package game;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class ShopPanel extends GameScreen
{

    /**
     * Shared instance created lazily by getInstance and dropped by clears. After clears, the next
     * getInstance builds a fresh panel with its layout recomputed for the current screen.
     */
    private static ShopPanel instance;
    /**
     * Row-major index into the active tab's list: the column is cursorIndex % columns and the row
     * is cursorIndex / columns.
     */
    public int cursorIndex = 0;
    /**
     * Side of one grid cell in pixels; cells are drawn and hit-tested at a pitch of cellSize + 2.
     */
    public int cellSize = 32;
    /**
     * Active tab index.
     */
    public int tabIndex = 0;
    /**
     * Number of tab headers.
     */
    public int itemCount;
    /**
     * One item list per tab, indexed by tabIndex. refreshGrid calls size on the active list, so it
     * must be set before a tab is selected. Elements are painted as DrawableItem.
     */
    public Vector[] itemLists;
    /**
     * Quantity number entry mode active.
     */
    public boolean quantityMode = false;
    /**
     * Selected quantity.
     */
    public int quantity = 1;
    /**
     * Blink value passed to the quantity frame; toggles between 2 and 0.
     */
    private int blinkState = 2;
    /**
     * Accumulated quantity digits.
     */
    private int quantityInput = 0;
    /**
     * Idle frame counter; resets quantity input after timeout.
     */
    private int quantityInputTimer = 0;
    /**
     * The constructor lowers this to 3 on screens 160 pixels wide or less.
     */
    private int columns = 4;
    private int visibleRows = 4;
    /**
     * Grid rows for the active tab, set by refreshGrid and never below visibleRows, so short lists
     * still draw a full grid of empty cells.
     */
    private int rowCount;

    /**
     * Tab labels.
     */
    String[] text;

    static
    {
        Static.regClass(37);
        cinitclone();
    }
 
    public static ShopPanel getInstance()
    {
        if (instance == null)
        {
            instance = new ShopPanel();
        }
        return instance;
    }

    public static void cinitclone()
    {
    }

    public static void clears()
    {
        instance = null;
    }

    /**
     * Shows the shop.
     */
    public void show()
    {
        // Clears digit flags left over from the previous scene so they cannot select a tab on the
        // first frame.
        for (int i = 0; i < farm.main.GameCanvas.digitKeys.length; i++)
        {
            if (farm.main.GameCanvas.digitKeys[i])
            {
                farm.main.GameCanvas.digitKeys[i] = false;
            }
        }
        // The current scene becomes parent: onHide returns to it, and update and paint run it
        // beneath the panel.
        parent = farm.main.GameCanvas.currentScene;
        // Starts the panel 50 pixels below the screen; update then slides it up.
        slideY = farm.main.GameCanvas.screenHeight + 50;
        super.show();
    }

    /**
     * Closing turns off the shared scroller and shows parent again, so the scene underneath
     * resumes.
     */
    public void onHide()
    {
        if (ProfileScreen.getInstance().ready)
        {
            ProfileScreen.getInstance().ready = false;
        }
        farm.main.GameCanvas.scroller.active = false;
        parent.show();
        System.gc();
    }

    /**
     * Panel size follows the grid. With 4 columns the width is 32*5 + 2*7 + 30 = 204 and the
     * height is 32*4 + 2*5 + 60 = 198; with 3 columns the width is 170. The panel is centred on
     * the screen.
     */
    @SuppressWarnings("unchecked")
    public ShopPanel()
    {
        if (farm.main.GameCanvas.screenWidth <= 160)
        {
            columns = 3;
        }
        panelWidth = cellSize * (columns + 1) + 2 * (columns + 3) + 30;
        panelHeight = cellSize * visibleRows + 2 * (visibleRows + 1) + 60;
        panelX = farm.main.GameCanvas.centerX - panelWidth / 2;
        panelY = (farm.main.GameCanvas.screenHeight - panelHeight) / 2;
        middleSoftKey = new MenuItem("Đóng", new PauseToggleAction(this));
        leftSoftKey = new game.MenuItem("Kho", new game.ExitToMenuAction(this));
    }

    /**
     * Resets the grid scroller for the active tab.
     */
    @SuppressWarnings("unchecked")
    public void refreshGrid()
    {
        cursorIndex = 0;
        // Rounds up to whole rows: 9 items in 4 columns make 3 rows, which is then raised to
        // visibleRows, 4. Likewise 18 items make 5 rows.
        rowCount = itemLists[tabIndex].size() / columns;
        if (itemLists[tabIndex].size() % columns != 0)
        {
            rowCount = itemLists[tabIndex].size() / columns + 1;
        }
        if (rowCount < visibleRows)
        {
            rowCount = visibleRows;
        }
        // The scroller gets the full content height, cellSize * rowCount, and a viewport of
        // visibleRows cells, so scrolling only starts beyond four rows.
        farm.main.GameCanvas.scroller.setup(panelX + 5, panelY + 22, cellSize, cellSize, cellSize * columns, cellSize * rowCount, cellSize * columns, visibleRows * cellSize, 1);
    }

    public void update()
    {
        // The parent scene keeps updating behind the panel.
        parent.update();
        if (slideY != 0)
        {
            // Halves the remaining offset each frame: 50, 25, 12, 6, 3, 1, 0.
            slideY += -slideY >> 1;
        }
        // A negative offset stalls at -1, because -(-1) >> 1 is 0, so it is snapped to zero here.
        if (slideY == -1)
        {
            slideY = 0;
        }
    }

 
    /**
     * In normal mode each pointer hit returns right after super.handleInput, skipping the key
     * handling below for that frame. In quantity mode only the quantity changes, and the idle
     * timer counts up.
     */
    @SuppressWarnings("unchecked")
    public void handleInput()
    {

        if (!quantityMode)
        {
            if (farm.main.GameCanvas.pointerUp)
            {
                if (farm.main.GameCanvas.isPointerInRect(panelX,panelY,panelWidth,panelHeight))
                {
                    // A tap on the title button rebuilds the grid, which also moves the cursor
                    // back to the first cell.
                    if (farm.main.GameCanvas.isPointerInRect(panelX + 55,panelY + 5,70,25))
                    {
                        refreshGrid();
                    }
                    else
                    {
                        // Tab buttons are 20 pixels tall, starting at y 15 down the left edge, the
                        // same layout paint uses.
                        int startY = 15;
                        for (int i = 0; i < itemCount; i++)
                        {
                            if (farm.main.GameCanvas.isPointerInRect(panelX + 5,panelY + startY,60,20))
                            {
                                selectTab(i);
                                super.handleInput();
                                return;
                            }
                            startY += 20;
                        }
                        for (int i = 0; i < rowCount * columns; i++)
                        {
                            int column = i % columns;
                            int row = i / columns;

                            // Uses the same cell positions as paint, shifted up by the current
                            // scroll offset. On screens wider than 240 the hit area is moved right
                            // by one more cell.
                            int x = panelX + 60 + (cellSize+2) * column;
                            int y = panelY + 30 + (cellSize+2) * row - ScrollController.savedScrollX;
							if(farm.main.GameCanvas.screenWidth > 240)
                            {
                                x += cellSize;
								if (farm.main.GameCanvas.isPointerInRect(x,y,cellSize,cellSize))
								{
									// A second tap on the selected cell raises key flag 5 instead
									// of moving the cursor.
									if (cursorIndex == i)
									{
										farm.main.GameCanvas.pressedKeys[5] = true;
									} else
									{
										cursorIndex = i;
									}
									farm.main.GameCanvas.scroller.setSelected(cursorIndex);
									super.handleInput();
									return;
								}
							}
                            else if (farm.main.GameCanvas.isPointerInRect(x,y,cellSize,cellSize))
                            {
                                if (cursorIndex == i)
                                {
                                    farm.main.GameCanvas.pressedKeys[5] = true;
                                } else
                                {
                                    cursorIndex = i;
                                }
                                farm.main.GameCanvas.scroller.setSelected(cursorIndex);
                                super.handleInput();
                                return;
                            }
                        }
                    }
                } else
                {
                    // A release outside the panel raises key flag 13.
                    farm.main.GameCanvas.pressedKeys[13] = true;
                }
            }
            // A digit key picking a tab skips the arrow key handling for this frame
            boolean tabSelected = false;
            // Digit key n selects tab n - 1, so key 1 opens the first tab. The flag is cleared so
            // it acts only once.
            for (int i = 0; i < itemCount; i++)
            {
                if (farm.main.GameCanvas.digitKeys[i + 1])
                {
                    selectTab(i);
                    farm.main.GameCanvas.digitKeys[i + 1] = false;
                    tabSelected = true;
                    break;
                }
            }
            if (tabSelected)
            {
            }
            else if (farm.main.GameCanvas.pressedKeys[2])
            {
                // Moving up from the top row wraps to the same column in the last row: with 4
                // columns and 4 rows, cell 1 goes to 13.
                if (cursorIndex / columns > 0)
                {
                    cursorIndex -= columns;
                } else if (cursorIndex / columns == 0)
                {
                    cursorIndex += (rowCount - 1) * columns;
                }
                // On screens 160 pixels tall or less, the scroller is given an index two cells
                // earlier than the cursor.
                if(farm.main.GameCanvas.screenHeight > 160)
                {
                    farm.main.GameCanvas.scroller.setSelected(cursorIndex);
                }
                else
                {
                    farm.main.GameCanvas.scroller.setSelected(cursorIndex-2);
                }
                farm.main.GameCanvas.pressedKeys[2] = false;
            }
            else if (farm.main.GameCanvas.pressedKeys[4])
            {
                cursorIndex--;
                // Stepping left out of the first column, or below 0, switches to the previous tab,
                // and selectTab resets the cursor to 0. With 4 columns, cell 4 becomes 3, whose
                // column is 3, so the tab changes.
                if (cursorIndex % columns == columns - 1 || cursorIndex < 0)
                {
                    selectTab(tabIndex - 1);
                }
                farm.main.GameCanvas.pressedKeys[4] = false;
            }
            else if (farm.main.GameCanvas.pressedKeys[6])
            {
                cursorIndex++;
                // Stepping right into the first column of the next row switches to the next tab,
                // for example from cell 3 to cell 4 with 4 columns.
                if (cursorIndex % columns == 0 || cursorIndex > columns * rowCount)
                {
                    selectTab(tabIndex + 1);
                }
                farm.main.GameCanvas.pressedKeys[6] = false;
            }
            else if (farm.main.GameCanvas.pressedKeys[8])
            {
                // Moving down past the last row wraps to the same column in the first row, so cell
                // 13 goes to 1.
                if (cursorIndex / columns + 1 < rowCount)
                {
                    cursorIndex += columns;
                } else
                {
                    cursorIndex %= columns;
                }
                if(farm.main.GameCanvas.screenHeight > 160)
                {
                    farm.main.GameCanvas.scroller.setSelected(cursorIndex);
                }
                else
                {
                    // On short screens the scroller index is offset by 7 here.
                    farm.main.GameCanvas.scroller.setSelected(cursorIndex + 7);
                }
                farm.main.GameCanvas.pressedKeys[8] = false;
            }
        }
        else
        {

            if (farm.main.GameCanvas.pointerUp)
            {
                // The minus and plus hit areas sit on either side of the same point paint uses for
                // the quantity total.
                int y = farm.main.GameCanvas.screenHeight - 140;
                int x = panelX + (panelWidth >> 1) + 10;
                if (farm.main.GameCanvas.isPointerInRect(x - 40,y,40,10))
                {
                    adjustQuantity(-1);
                } else if (farm.main.GameCanvas.isPointerInRect(x,y,40,10))
                {
                    adjustQuantity(1);
                }
            } else if (farm.main.GameCanvas.pressedKeys[4])
            {
                farm.main.GameCanvas.pressedKeys[4] = false;
                adjustQuantity(-1);
            } else if (farm.main.GameCanvas.pressedKeys[6])
            {
                farm.main.GameCanvas.pressedKeys[6] = false;
                adjustQuantity(1);
            }
            quantityInputTimer++;
        }
        super.handleInput();
    }

    /**
     * Changes the quantity, wrapping within 1..99.
     */
    private void adjustQuantity(int delta)
    {
        // Wraps at both ends: 1 - 1 goes to 99, and 99 + 1 goes to 1.
        quantity += delta;
        if (quantity <= 0)
        {
            quantity = 99;
        }
        if (quantity > 99)
        {
            quantity = 1;
        }
    }

    /**
     * Acts only in quantity mode. Key codes 48 to 57 are the digits 0 to 9, and any other key is
     * ignored.
     */
    public void onCommand(int key)
    {
        if (quantityMode)
        {
            int digit;
            switch (key)
            {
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
            // Clears digit flags so the same keypress does not also switch tabs in handleInput.
            for (int i = 0; i < itemCount + 1; i++)
            {
                if (farm.main.GameCanvas.digitKeys[i + 1])
                {
                    farm.main.GameCanvas.digitKeys[i + 1] = false;
                }
            }
            // A digit starts a new number after more than 40 idle frames, when nothing has been
            // typed yet, or once two digits exist; otherwise it is appended. Typing 1 then 2
            // quickly gives 12, and a further 5 gives 5.
            if (quantityInputTimer > 40)
            {
                quantityInput = digit;
            } else if (quantityInput == 0)
            {
                quantityInput = digit;
            } else if (quantityInput >= 10)
            {
                quantityInput = digit;
            } else
            {
                quantityInput = quantityInput * 10 + digit;
            }
            quantityInputTimer = 0;
            // The typed number replaces quantity directly, without going through adjustQuantity's
            // wrap.
            quantity = (short) quantityInput;
        }
    }

    /**
     * Wraps one step past either end, from itemCount to 0 and from -1 to the last tab. refreshGrid
     * then resets the cursor and the scroller.
     */
    public void selectTab(int tab)
    {
        tabIndex = tab;
        if (tabIndex == itemCount)
        {
            tabIndex = 0;
        }
        if (tabIndex < 0)
        {
            tabIndex = itemCount - 1;
        }
        refreshGrid();
    }

    public void paint(Graphics graphics)
    {
        // The parent is painted first so the panel sits on top of it.
        parent.paint(graphics);
        int x, y, cx, cy;
        int startY;
        graphics.translate(panelX, panelY);
        // All drawing below uses panel-relative coordinates after this translate.
        Drawer.drawFilledFrame(graphics, 0, 0, panelWidth, panelHeight - 20);
        startY = 15;
        for (int i = 0; i < itemCount; i++)
        {
            // The active tab is drawn wider, starting at x 5 instead of 25.
            if (i == tabIndex)
            {
                Drawer.drawButton(graphics, 5, startY, 50, 20, Drawer.panelColors[3], Drawer.borderColors[0], 2);
                Assets.instance.paintSlotI(graphics, i, 30, startY + 2, 0);
            } else
            {
                Drawer.drawButton(graphics, 25, startY, 30, 20, Drawer.panelColors[1], Drawer.borderColors[1], 2);
                Assets.instance.paintSlotI(graphics, i, 35, startY + 2, 0);
            }
            Font2.drawString(graphics, text[i], 17, startY + 2, 0xffff00, 0, 0);
            startY += 20;
        }
        Drawer.drawButton(graphics, 55, 5, 70, 15, Drawer.panelColors[3], Drawer.borderColors[1], 0);
        Font2.drawStringColor(graphics, "Cửa hàng", 90, 6, Drawer.tabColors[0], 5);
        Drawer.drawFilledFrame(graphics, 55, 20, 145, 155);
        if (itemLists[tabIndex] != null)
        {
            // The grid is clipped to a 144-pixel band and shifted by the scroll offset, so rows
            // scrolled out of view are hidden.
            graphics.setClip(0, 25, panelWidth, 144);
            graphics.translate(0, -ScrollController.savedScrollX);
            cx = 0;
            cy = 0;
            for (int i = 0; i < rowCount * columns; i++)
            {
                int column = i % columns;
                int row = i / columns;
                x = 60 + cellSize * column + column * 2;
                y = 30 + cellSize * row + row * 2;
                Drawer.drawSquare(graphics, x, y, cellSize);
                // The cursor cell's position is saved so its popup can be drawn after the clip is
                // lifted.
                if (i == cursorIndex)
                {
                    graphics.setColor(0x22ff77);
                    graphics.fillRect(x + 1, y + 1, cellSize - 2, cellSize - 2);
                    cx = x;
                    cy = y;
                }
                // Cells past the end of the list stay empty.
                if (i < itemLists[tabIndex].size())
                {
                    ((DrawableItem) itemLists[tabIndex].elementAt(i)).paint(graphics, x + cellSize / 2, y + cellSize / 2);
                }
            }
            // Resets the translation to the screen origin, whatever it was, then lifts the clip.
            graphics.translate(-graphics.getTranslateX(), -graphics.getTranslateY());
            graphics.setClip(0, 0, farm.main.GameCanvas.screenWidth, farm.main.GameCanvas.screenHeight);
            // The selected item's popup is drawn in screen coordinates: the panel origin plus the
            // saved cell position, one cell lower, minus the scroll offset.
            if (cursorIndex < itemLists[tabIndex].size())
            {
                ((DrawableItem) itemLists[tabIndex].elementAt(cursorIndex)).paintSelected(graphics, panelX + cx, panelY + cy + cellSize - ScrollController.savedScrollX);
            }
           
            if (quantityMode)
            {
                // The quantity box is drawn only when the selected item is an InfoPopup.
                if ((((DrawableItem) itemLists[tabIndex].elementAt(cursorIndex)) instanceof InfoPopup))
                {
                    y = farm.main.GameCanvas.screenHeight - 140;
                    x = panelX + (panelWidth >> 2);
                    graphics.translate(-graphics.getTranslateX(), -graphics.getTranslateY());
                    graphics.setClip(panelX, y - 2, panelWidth, 66);
                    Drawer.drawFilledFrame(graphics, x, y, panelWidth / 2, 60);
                    InfoPopup shopItem = (InfoPopup) ((DrawableItem) itemLists[tabIndex].elementAt(cursorIndex));
                    y += 30;
                    x += 20;
                    shopItem.paint(graphics, x, y);
                    // The shown total is quantity times the item's displayOrder; for example, 3
                    // times 20 gives 60.
                    String str = "" + quantity * shopItem.displayOrder;
                    x = panelX + (panelWidth >> 1) + 10;
                    int width = Font2.arialFontRenderer.stringWidth(str);
                    Font2.drawString(graphics, str, x, y - 25, 0xffff00, 0, 1);
                    Drawer.drawPanel(graphics, x - 10 - (width >> 1), y - 25, width + 20, blinkState);
                    // Toggles between 2 and 0 on each paint, making the frame around the total
                    // blink.
                    blinkState = 2 - blinkState;
                    // Each per-currency total is quantity times getAmount, and neither is drawn on
                    // tab 6.
                    if (shopItem.getAmount(0) > 0 && tabIndex != 6)
                    {
                        Font2.drawString(graphics, (new StringBuffer()).append(shopItem.getAmount(0) * quantity).append(" ").append("Gold").toString(), x, y - 10, 0xffff00, 0, 1);
                    }
                    if (shopItem.getAmount(1) > 0 && tabIndex != 6)
                    {
                        Font2.drawString(graphics, (new StringBuffer()).append(shopItem.getAmount(1) * quantity).append(" ").append("Xu").toString(), x, y + 5, 0xffff00, 0, 1);
                    }
                }
            }
        }
        // The base class paints last, above the panel.
        super.paint(graphics);
    }
}
