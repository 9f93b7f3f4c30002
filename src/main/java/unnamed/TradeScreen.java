/*
 * Singleton sell dialog drawn over the inventory menu, with a centred panel, a title, a quantity
 * input field and the name of the item being sold. show binds close, the field's clear command and
 * sell to the left, right and centre commands. onHide unbinds them, turns off the shared scroller
 * and shows the inventory menu again. Each frame the input field slides toward its resting x, and
 * key input reaches the field only while it has focus.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

import main.GameCanvas;

public final class TradeScreen extends BaseScreen
{
    private static TradeScreen instance;

    private InputField itemList;
    /**
     * Only the first label is drawn; the item row uses its own text.
     */
    private String[] tabLabels = {
            "Số lượng",
            "Vật phẩm"
    };

    public String itemName;
    public int rowIndex = -1;
    public int colIndex = -1;
    public int slotIndex = -1;
    /**
     * Width and resting x of the input field, derived from the panel in the constructor.
     */
    private int listWidth;
    private int listX;
    private MenuCommand closeButton;
    private MenuCommand sellButton;

    static {
        Static.regClass(46);
        cinitclone();
    }

    public static TradeScreen getInstance()
    {
        if (instance == null) instance = new TradeScreen();
        return instance;
    }

    public final void show()
    {
        rightCommand = itemList.clearCommand;
        itemList.focused = true;
        leftCommand = closeButton;
        centerCommand = sellButton;
        super.show();
    }

    /**
     * The panel's top-left corner is pageSize and pageOffset, its width is pageCount and its
     * height is pageIndex. Wider than 160 pixels, it uses the dialog width centred on screen;
     * otherwise it takes the full width at y 10. The height is four rows plus 40; with rowHeight
     * 14 that is 4*16+40 = 104.
     */
    public TradeScreen() {
        if (GameCanvas.screenWidth > 160)
        {
            pageCount = GameCanvas.dialogWidth;
            pageSize = (GameCanvas.screenWidth - pageCount) / 2;
            pageIndex = 4 * (rowHeight + 2) + 10 + 30;
            pageOffset = (GameCanvas.screenHeight - pageIndex) / 2;
        } else
        {
            pageCount = GameCanvas.screenWidth;
            pageSize = 0;
            pageIndex = 4 * (rowHeight + 2) + 10 + 30;
            pageOffset = 10;
        }

        // The field starts 70 pixels into the panel and leaves 10 on the right; a 200-wide panel
        // gives a 120-wide field.
        listWidth = pageCount - 80;
        listX = pageSize + 70;
        int rowY = pageOffset + 15 + (rowHeight + 2) / 2;
        // x is not set here, so update moves the field to listX over the following frames.
        itemList = new InputField();
        (itemList).y = rowY;
        (itemList).width = listWidth;
        (itemList).height = rowHeight + 2;
        (itemList).setInputMode(1);
        (itemList).focused = true;
        sellButton = new MenuCommand("Bán vật phẩm", new SellAction(this));
        closeButton = new MenuCommand("Đóng", new RefreshAction7(this));
    }
    public final void onHide()
    {
        centerCommand = null;
        rightCommand = null;
        leftCommand = null;
        MapScroller scroller;
        scroller = GameCanvas.shakeEffect;

        // Deactivates the shared scroller before the inventory menu is shown.
        scroller.active = false;
        InventoryMenu.getInstance().show();
    }

    public final void update()
    {
        InputField list = itemList;
        // Moves half the remaining distance each frame, rounded up by the +1; from 0 toward 100
        // the steps are 50, 75, 88, 94 and so on.
        if (list.x != listX) list.x += listX - list.x + 1 >> 1;
        list.update();
    }
    /**
     * A touch release inside the field focuses it and rebinds the right command to its clear
     * command; a release outside unfocuses it. Any other input refocuses the field. The base
     * handler then runs.
     */
    public final void handleInput()
    {
        if (GameCanvas.pointerJustReleased)
        {
            InputField list;
            if (GameCanvas.isInsideArea((list = this.itemList).x, list.y, list.width, list.height))
            {
                list.focused = true;
                rightCommand = list.clearCommand;
            } else list.focused = false;
        } else (itemList).focused = true;
        super.handleInput();
    }
    /**
     * Passes the key to the field only while it is focused, then always to the base screen.
     */
    public final void onSlotChanged(int slot)
    {
        if ((itemList).focused) itemList.handleKey(slot);
        super.onSlotChanged(slot);
    }
    /**
     * Draws the inventory menu underneath, then resets translation and clips to the panel. Rows
     * are spaced rowHeight + 4 apart, and the item name starts at the field's x so that it slides
     * with the field.
     */
    public final void paint(Graphics graphics) {
        InventoryMenu.getInstance().paint(graphics);
        graphics.translate(-graphics.getTranslateX(), -graphics.getTranslateY());
        graphics.setClip(pageSize, pageOffset, pageCount, pageIndex);
        ChatPanel.drawPanel(graphics, pageSize, pageOffset, pageCount, pageIndex);
        Font2.drawStringShadowed(graphics, "Bán vật phẩm", pageSize + pageCount / 2, pageOffset + 5, ChatPanel.textColors[0], ChatPanel.textShadowColors[0], 1);
        Font2.drawStringShadowed(graphics, tabLabels[0], pageSize + 10, pageOffset + 25 + (rowHeight + 2) / 2 + 0 * (rowHeight + 4) - 4, ChatPanel.textColors[1], ChatPanel.textShadowColors[1], 4);
        Font2.drawStringShadowed(graphics, "Vật phẩm : ", pageSize + 10, pageOffset + 25 + (rowHeight + 2) / 2 + 1 * (rowHeight + 4) + 3, ChatPanel.textColors[1], ChatPanel.textShadowColors[1], 4);
        Font2.drawStringShadowed(graphics, itemName, itemList.x, pageOffset + 25 + (rowHeight + 2) / 2 + 1 * (rowHeight + 4) + 3, ChatPanel.textColors[1], ChatPanel.textShadowColors[1], 4);
        itemList.paint(graphics);
        super.paint(graphics);
    }

    /**
     * Gives other classes in the package access to the private input field.
     */
    static InputField getItemList(TradeScreen screen) {
        return screen.itemList;
    }

    public static void cinitclone() {}

    public static void clears() {
        instance = null;
    }
}
