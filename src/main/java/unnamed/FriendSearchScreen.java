/*
 * A centred search form with four labelled input rows, drawn over the scene that was current when
 * show ran. The constructor lays out the rows and builds the soft-key commands. update slides the
 * rows toward targetX each frame and keeps the parent scene updating. handleInput moves focus by
 * pointer or keys and updates rightCommand to match. release clears the commands and shows the
 * parent again. paint draws the parent, then the panel, the labels and the rows.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

import main.GameCanvas;

public final class FriendSearchScreen extends BaseScreen
{
    /**
     * Static slot cleared by clears; nothing shown here assigns it.
     */
    static FriendSearchScreen instance;
    private ChatInput[] menuItems;
    private String[] columnTitles;
    private int menuX;
    private int targetX;
    /**
     * Index of the focused row, from 0 to menuItems.length - 1.
     */
    int selectedIndex5 = 0;
    private MenuItem closeCommand;
    private MenuItem searchCommand;
    private MenuItem selectCommand;
    
    static {
        // Runs once when the class is first loaded.
        Static.regClass(41);
        cinitclone();
    }
    
    /**
     * parent must be set before super.show, because release, update and paint all use it. Row 3
     * starts with the text "Nam" each time the screen opens.
     */
    public final void show() {
        this.parent = GameCanvas.currentScene;
        this.rightCommand = this.menuItems[0].command;
        this.leftCommand = this.closeCommand;
        this.centerCommand = this.searchCommand;
        this.menuItems[3].setText("Nam");
        super.show();
    }
    
    public FriendSearchScreen() {
        this.columnTitles = new String[] { "Tên", "Cấp độ", "Gold", "Giới tính" };
        int i = 10;
        this.menuX = 0;
        this.targetX = 0;
        this.selectedIndex5 = 0;
        // Wide screens get a panel of GameCanvas.panelWidth centred on both axes. Narrower screens
        // use the full width, starting 10 pixels from the top. In both cases the height is four
        // rows of rowHeight + 2 plus 40. With rowHeight 20 that gives 4 * 22 + 40 = 128.
        if (GameCanvas.screenWidth > 160) {
            this.pageCount = GameCanvas.panelWidth;
            this.pageSize = (GameCanvas.screenWidth - this.pageCount) / 2;
            this.pageIndex = this.columnTitles.length * (BaseScreen.rowHeight + 2) + i + 30;
            this.pageOffset = (GameCanvas.screenHeight - this.pageIndex) / 2;
        }
        else {
            this.pageCount = GameCanvas.screenWidth;
            this.pageSize = 0;
            this.pageIndex = this.columnTitles.length * (BaseScreen.rowHeight + 2) + i + 30;
            this.pageOffset = i;
        }
        // Every row gets the same x, derived from the panel width. targetX is the horizontal
        // position that update slides the rows toward.
        this.menuX = this.pageCount - 80;
        this.targetX = this.pageSize + 70;
        // The first row starts 15 pixels plus half a row below the panel top. Each later row sits
        // rowHeight + 4 further down.
        i = this.pageOffset + 15 + (BaseScreen.rowHeight + 2) / 2;
        this.menuItems = new ChatInput[this.columnTitles.length];
        for (int j = 0; j < this.menuItems.length; ++j) {
            this.menuItems[j] = new ChatInput();
            this.menuItems[j].y = i;
            this.menuItems[j].x = this.menuX;
            this.menuItems[j].width = BaseScreen.rowHeight + 2;
            // Rows 1 and 2 use style 1; rows 0 and 3 use style 0.
            if (j != 1 && j != 2) {
                this.menuItems[j].setStyle(0);
            }
            else {
                this.menuItems[j].setStyle(1);
            }
            this.menuItems[j].focused = false;
            i += BaseScreen.rowHeight + 4;
        }
        // Row 0 starts focused to match selectedIndex5 = 0 and the rightCommand set in show.
        this.menuItems[0].focused = true;
        this.searchCommand = new MenuItem("Tìm kiếm", new SearchAction(this));
        this.closeCommand = new MenuItem("Đóng", new CloseAction4(this));
        this.selectCommand = new MenuItem("Chọn", new ChooseAction(this));
    }
    
    /**
     * Clears the soft keys and stops the shake effect before returning to the parent scene.
     */
    public final void release() {
        this.centerCommand = null;
        this.rightCommand = null;
        this.leftCommand = null;
        GameCanvas.shakeEffect.active = false;
        this.parent.show();
    }
    
    public final void update() {
        this.parent.update();
        for (int i = 0; i < this.menuItems.length; ++i) {
            final ChatInput chatInput = this.menuItems[i];
            if (chatInput.currentX != this.targetX) {
                final ChatInput chatInput2 = chatInput;
                // Moves half of the remaining distance, rounded up. From 0 toward 90 the steps are
                // 45, 68, 79, and so on, until the row reaches 90.
                chatInput2.currentX += this.targetX - chatInput2.currentX + 1 >> 1;
            }
            chatInput.update();
        }
    }
    
    public final void handleInput() {
        // A tap focuses the row it lands in and unfocuses every other row. Row 3 maps the right
        // key to selectCommand; the other rows map it to their own command.
        if (GameCanvas.pointerJustReleased) {
            for (int count = this.menuItems.length, i = 0; i < count; ++i) {
                final ChatInput chatInput = this.menuItems[i];
                if (GameCanvas.isInsideArea(chatInput.currentX, chatInput.y, chatInput.x, chatInput.width)) {
                    this.selectedIndex5 = i;
                    chatInput.focused = true;
                    if (i == 3) {
                        this.rightCommand = this.selectCommand;
                    }
                    else {
                        this.rightCommand = chatInput.command;
                    }
                }
                else {
                    chatInput.focused = false;
                }
            }
        }
        // Key 2 steps the selection back and key 8 steps it forward, with wraparound. Pressing key
        // 2 at row 0 selects row 3.
        if (GameCanvas.keyPressed[2]) {
            --this.selectedIndex5;
            if (this.selectedIndex5 < 0) {
                this.selectedIndex5 = this.menuItems.length - 1;
            }
        }
        else if (GameCanvas.keyPressed[8]) {
            ++this.selectedIndex5;
            if (this.selectedIndex5 >= this.menuItems.length) {
                this.selectedIndex5 = 0;
            }
        }
        // clearKeys stops the same press from being handled again on the next frame.
        if (GameCanvas.keyPressed[2] || GameCanvas.keyPressed[8]) {
            GameCanvas.clearKeys();
            for (int count = this.menuItems.length, j = 0; j < count; ++j) {
                final ChatInput chatInput2 = this.menuItems[j];
                if (this.selectedIndex5 == j) {
                    chatInput2.focused = true;
                    if (j == 3) {
                        this.rightCommand = this.selectCommand;
                    }
                    else {
                        this.rightCommand = chatInput2.command;
                    }
                }
                // Sets focus for every row, so only the selected row stays focused.
                chatInput2.focused = (this.selectedIndex5 == j);
            }
        }
        super.handleInput();
    }
    
    /**
     * Only the first three rows receive the shift; row 3 is skipped even when it is focused.
     */
    public final void onSlotChanged(final int slot) {
        for (int lastIndex = this.menuItems.length - 1, i = 0; i < lastIndex; ++i) {
            if (this.menuItems[i].focused) {
                this.menuItems[i].shift(slot);
            }
        }
        super.onSlotChanged(slot);
    }
    
    public final void paint(final Graphics graphics) {
        this.parent.paint(graphics);
        // Undoes any translation the parent left on the Graphics, so the panel is drawn in screen
        // coordinates.
        graphics.translate(-graphics.getTranslateX(), -graphics.getTranslateY());
        graphics.setClip(this.pageSize, this.pageOffset, this.pageCount, this.pageIndex);
        ChatPanel.drawPanel(graphics, this.pageSize, this.pageOffset, this.pageCount, this.pageIndex);
        Font2.drawText(graphics, "Tìm bạn bè", this.pageSize + this.pageCount / 2, this.pageOffset + 5, ChatPanel.textColors[0], ChatPanel.textShadowColors[0], 1);
        for (int count = this.columnTitles.length, i = 0; i < count; ++i) {
            Font2.drawText(graphics, this.columnTitles[i], this.pageSize + 10, this.menuItems[i].y + 4, ChatPanel.textColors[1], ChatPanel.textShadowColors[1], 4);
        }
        for (int count = this.menuItems.length, j = 0; j < count; ++j) {
            this.menuItems[j].paint(graphics);
        }
        super.paint(graphics);
    }
    
    /**
     * Accessor used by the other actions of this screen to read the row inputs.
     */
    static ChatInput[] getMenuItems(final FriendSearchScreen friendSearchScreen) {
        return friendSearchScreen.menuItems;
    }
    
    public static void cinitclone() {
    }
    
    public static void clears() {
        FriendSearchScreen.instance = null;
    }
}
