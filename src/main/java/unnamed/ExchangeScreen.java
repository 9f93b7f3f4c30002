/*
 * A modal panel for exchanging currency into Gcoin, drawn over the scene that was current when
 * show ran. getInstance lazily builds one shared instance, whose constructor lays out two
 * ChatInput rows (amount and currency type) and three menu items. show wires the soft commands,
 * handleInput moves focus between the rows by pointer or keys, update slides the rows into place,
 * and release hands control back to the saved parent. getSlots exposes the rows to package code.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

import main.GameCanvas;

public final class ExchangeScreen extends BaseScreen
{
    private static ExchangeScreen instance;
    private ChatInput[] slots;
    private String[] labels = new String[] { "Số lượng", "Loại tiền" };
    private int slotX;
    private int labelX;
    private int selected = 0;
    private MenuItem closeItem;
    private MenuItem exchangeItem;
    private MenuItem selectItem;

    static
    {
        Static.regClass(42);
        cinitclone();
    }

    public static ExchangeScreen getInstance()
    {
        if(ExchangeScreen.instance == null) ExchangeScreen.instance = new ExchangeScreen();
        // Clearing the amount on every fetch means each opening starts with an empty first row,
        // even when the instance is reused.
        ExchangeScreen.instance.slots[0].setText("");
        return ExchangeScreen.instance;
    }

    public final void show()
    {
        // The parent is captured before super.show so that paint can draw the scene underneath and
        // release can return to it.
        this.parent = GameCanvas.currentScene;
        // Row 0 starts focused, so the right soft command begins as its own command; handleInput
        // swaps it when focus moves.
        this.rightCommand = this.slots[0].command;
        this.leftCommand = this.closeItem;
        this.centerCommand = this.exchangeItem;
        this.slots[1].setText("Gold");
        super.show();
    }

    public ExchangeScreen()
    {
        // These fields hold the panel width, its centred left x, its height and its top y; e.g. a
        // 240-wide screen with a 200-wide panel gives a left edge of (240 - 200) / 2 = 20.
        this.pageCount = GameCanvas.panelWidth;
        this.pageSize = (GameCanvas.screenWidth - this.pageCount) / 2;
        this.pageIndex = 2 * (lineHeight + 2) + 10 + 50;
        this.pageOffset = (GameCanvas.screenHeight - this.pageIndex) / 2;
        this.slotX = this.pageCount - 80;
        this.labelX = this.pageSize + 70;
        // Rows start 15 pixels below the panel top plus half a row, and each later row sits
        // lineHeight + 4 lower.
        int y = this.pageOffset + 15 + (lineHeight + 2) / 2;
        this.slots = new ChatInput[2];
        for(int i = 0; i < 2; i++)
        {
            this.slots[i] = new ChatInput();
            this.slots[i].y = y;
            this.slots[i].targetX = this.slotX;
            this.slots[i].width = lineHeight + 2;
            if(i == 0) this.slots[0].setLevel(1);
            this.slots[i].active = false;
            y += lineHeight + 2 + 2;
        }
        // Only the amount row is focused at first, matching selected = 0.
        this.slots[0].active = true;
        this.exchangeItem = new MenuItem("Đổi Gcoin", new ExchangeCurrencyAction(this));
        this.closeItem = new MenuItem("Đóng", new RunGcAction(this));
        this.selectItem = new MenuItem("Chọn", new GoldExchangeMenuAction(this));
    }

    /**
     * Drops all three soft commands and turns off the shake effect before reshowing the parent
     * saved by show.
     */
    public final void release()
    {
        this.centerCommand = null;
        this.rightCommand = null;
        this.leftCommand = null;
        GameCanvas.shakeEffect.active = false;
        this.parent.show();
    }

    public final void update()
    {
        this.parent.update();
        for(int i = 0; i < 2; i++)
        {
            ChatInput slot = this.slots[i];
            // Each frame moves the row half the remaining way toward labelX, rounding up; from 0
            // toward 100 it goes 50, 75, 88 and so on.
            if(slot.x != this.labelX) slot.x += (this.labelX - slot.x + 1) >> 1;
            slot.update();
        }
    }

    public final void handleInput()
    {
        if(GameCanvas.pointerJustReleased)
        {
            int slotCount = this.slots.length;
            for(int i = 0; i < slotCount; i++)
            {
                ChatInput slot = this.slots[i];
                // The hit area is the row's x and y plus the targetX and width values the
                // constructor set from slotX and lineHeight + 2.
                if(GameCanvas.isInsideArea(slot.x, slot.y, slot.targetX, slot.width))
                {
                    this.selected = i;
                    slot.active = true;
                    // The currency row gets the select item as its right command; other rows use
                    // their own ChatInput command.
                    if(i == 1) this.rightCommand = this.selectItem; else this.rightCommand = slot.command;
                }
                else slot.active = false;
            }
        }
        // keyPressed[2] steps focus back and keyPressed[8] forward, each wrapping at the ends of
        // the row array.
        if(GameCanvas.keyPressed[2])
        {
            this.selected--;
            if(this.selected < 0) this.selected = this.slots.length - 1;
        }
        else if(GameCanvas.keyPressed[8])
        {
            this.selected++;
            if(this.selected >= this.slots.length) this.selected = 0;
        }
        if(GameCanvas.keyPressed[2] || GameCanvas.keyPressed[8])
        {
            // Keys are cleared so one press moves focus by one row, then every row's active flag
            // is reset to match selected.
            GameCanvas.clearKeys();
            int slotCount = this.slots.length;
            for(int i = 0; i < slotCount; i++)
            {
                ChatInput slot = this.slots[i];
                if(this.selected == i)
                {
                    slot.active = true;
                    if(i == 1) this.rightCommand = this.selectItem; else this.rightCommand = slot.command;
                }
                slot.active = this.selected == i;
            }
        }
        super.handleInput();
    }

    public final void onSlotChanged(int index)
    {
        int slotCount = this.slots.length;
        // the last slot (currency type) takes no typed input
        for(int i = 0; i < slotCount - 1; i++)
        {
            ChatInput slot = this.slots[i];
            if(slot.active) slot.setSelected(index);
        }
        super.onSlotChanged(index);
    }

    public final void paint(Graphics g)
    {
        this.parent.paint(g);
        // Undoing any translation lets the panel use absolute screen coordinates.
        g.translate(-g.getTranslateX(), -g.getTranslateY());
        // The clip starts 2 pixels above and left of the panel and reaches a few pixels past its
        // far edges.
        g.setClip(this.pageSize - 2, this.pageOffset - 2, this.pageCount + 6, this.pageIndex + 6);
        ChatPanel.drawPanel(g, this.pageSize, this.pageOffset, this.pageCount, this.pageIndex);
        Font2.drawText(g, "Đổi tiền sang Gcoin", this.pageSize + this.pageCount / 2, this.pageOffset + 5, ChatPanel.textColors[0], ChatPanel.textShadowColors[0], 1);
        int labelCount = this.labels.length;
        for(int i = 0; i < labelCount; i++) Font2.drawText(g, this.labels[i], this.pageSize + 10, this.slots[i].y + 4, ChatPanel.textColors[1], ChatPanel.textShadowColors[1], 4);
        Font2.drawTextCentered(g, "10Gold = 1Gcoin, 1Xu = 100Gcoin", GameCanvas.centerX, this.slots[1].y + 30, ChatPanel.textColors[0], ChatPanel.textShadowColors[0], 1);
        int slotCount = this.slots.length;
        for(int i = 0; i < slotCount; i++) this.slots[i].paint(g);
        super.paint(g);
    }

    /**
     * Hands package code the live row array, so edits through it change what this screen shows.
     */
    static ChatInput[] getSlots(ExchangeScreen screen)
    {
        return screen.slots;
    }

    public static void cinitclone()
    {
    }

    /**
     * Dropping the instance makes the next getInstance build a fresh screen with recomputed
     * layout.
     */
    public static void clears()
    {
        instance = null;
    }
}
