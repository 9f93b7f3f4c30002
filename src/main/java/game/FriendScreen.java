/*
 * Builds a gift panel drawn over the storage screen, with two input rows and a line that shows
 * selectedFriend. The single instance comes from getInstance. show focuses the first row and sets
 * the close and gift soft keys, handleInput moves focus by tap or by keys 2 and 8, onCommand
 * forwards to the focused row, update slides the rows into place, and onHide hands control back to
 * StorageScreen. clears drops the instance, so the next getInstance builds a new one.
 */
package game;

import javax.microedition.lcdui.Graphics;

import farm.main.GameCanvas;

//экран подарка другу с кнопками "Tặng bạn bè" и "Đóng"
public final class FriendScreen extends GameScreen
{
    private static FriendScreen instance; //синглтон
    
    private FriendRow[] friendRows; //строки ввода
    
    private String[] columnTitles; //подписи строк
    
    public String selectedFriend; //текст, выводимый в строке "Vật phẩm"
    public int selectedIndex;
    public int secondaryIndex;
    public int tertiaryIndex;
    
    /**
     * listTop is the x position the rows slide to, 70 px into the panel; listWidth leaves 80 px of
     * the panel for labels and margins.
     */
    private int listWidth;
    private int listTop;
    
    /**
     * Index of the focused row, kept within 0 to friendRows.length - 1 by handleInput.
     */
    private int focusIndex;
    
    private MenuItem closeButton;
    private MenuItem friendsButton;

    public FriendScreen()
    {
    	this.columnTitles = new String[] {"Tên bạn", "Số lượng", "Vật phẩm"};
    	
        this.selectedIndex = -1;
        this.secondaryIndex = -1;
        this.tertiaryIndex = -1;
        this.focusIndex = 0;
        
        // Screens wider than 160 px get a panel of threeQuartersWidth, centred both ways. Narrower
        // screens use the full width at y 10. The height fits four lines plus 40 px; for example,
        // lineHeight 12 gives 4 * 14 + 40 = 96.
        if (GameCanvas.screenWidth > 160)
        {
        	this.panelWidth = GameCanvas.threeQuartersWidth;
        	this.panelX = (GameCanvas.screenWidth - this.panelWidth) / 2;
        	this.panelHeight = 4 * (this.lineHeight + 2) + 10 + 30;
        	this.panelY = (GameCanvas.screenHeight - this.panelHeight) / 2;
        }
        else
        {
        	this.panelWidth = GameCanvas.screenWidth;
        	this.panelX = 0;
        	this.panelHeight = 4 * (this.lineHeight + 2) + 10 + 30;
        	this.panelY = 10;
        }
        
        this.listWidth = this.panelWidth - 80;
        this.listTop = this.panelX + 70;
        
        // Rows start below the title and step by lineHeight + 4, the same step paint uses for the
        // labels, so each label lines up with its row.
        int screenY = this.panelY + 15 + (this.lineHeight + 2) / 2;
        this.friendRows = new FriendRow[2];
        
        for (int i = 0; i < 2; ++i)
        {
        	this.friendRows[i] = new FriendRow();
        	this.friendRows[i].posY = screenY;
        	this.friendRows[i].width = this.listWidth;
        	this.friendRows[i].height = this.lineHeight + 2;
            
            // Row 0 gets mode 0 and row 1 gets mode 1.
            if (i == 1)
            {
            	this.friendRows[1].setMode(1);
            }
            else
            {
            	this.friendRows[0].setMode(0);
            }
            
            this.friendRows[i].focused = false;
            screenY += this.lineHeight + 4;
        }
        
        // Row 0 starts focused, matching focusIndex 0.
        this.friendRows[0].focused = true;
        this.friendsButton = new MenuItem("Tặng bạn bè", new GiftCommand(this));
        this.closeButton = new MenuItem("Đóng", new ExecuteAction(this));
    }

    public final void show()
    {
        // The middle soft key shows the focused row's cursorImage, so it is reset to row 0
        // together with the focus flags.
        this.middleSoftKey = this.friendRows[0].cursorImage;
        
        this.friendRows[0].focused = true;
        for (int i = 1; i < this.friendRows.length; ++i)
        {
        	this.friendRows[i].focused = false;
        }
        
        this.leftSoftKey = this.closeButton;
        this.focusIndex = 0;
        this.rightSoftKey = this.friendsButton;
        
        super.show();
    }

    public final void onHide()
    {
    	this.rightSoftKey = null;
    	this.middleSoftKey = null;
    	this.leftSoftKey = null;
    	this.focusIndex = 0;
    	
        final ScrollController scroller = GameCanvas.scroller;
        scroller.active = false;
        
        // Closing the panel always returns to the storage screen, which paint also draws
        // underneath the panel.
        StorageScreen.getInstance().show();
    }

    public final void update()
    {
        for (int i = 0; i < this.friendRows.length; ++i)
        {
            final FriendRow friendRow = this.friendRows[i];
            if (friendRow.posX != this.listTop)
            {
            	// Moves half the remaining gap each frame, rounded up. From 0 toward 70 the x goes
            	// 35, 53, 62, 66, 68, 69, 70.
            	friendRow.posX += (this.listTop - friendRow.posX + 1 >> 1);
            }
            
            friendRow.update();
        }
    }

    public final void handleInput()
    {
        // A tap focuses the row under the pointer and unfocuses every other row. A tap outside all
        // rows clears every flag but leaves focusIndex unchanged.
        if (GameCanvas.pointerUp)
        {
            for (int length = this.friendRows.length, i = 0; i < length; ++i)
            {
                final FriendRow friendRow = this.friendRows[i];
                
                if (GameCanvas.isPointerInRect(friendRow.posX, friendRow.posY, friendRow.width, friendRow.height))
                {
                    this.focusIndex = i;
                    friendRow.focused = true;
                    this.middleSoftKey = friendRow.cursorImage;
                }
                else
                {
                	friendRow.focused = false;
                }
            }
        }
        
        // Keys 2 and 8 step focus backward and forward with wraparound; with two rows, key 2 on
        // row 0 goes to row 1.
        if (GameCanvas.pressedKeys[2])
        {
        	this.focusIndex--;
            if (this.focusIndex < 0)
            {
            	this.focusIndex = this.friendRows.length - 1;
            }
        }
        else if (GameCanvas.pressedKeys[8])
        {
        	this.focusIndex++;
            if (this.focusIndex >= this.friendRows.length)
            {
            	this.focusIndex = 0;
            }
        }
        
        // The pressed keys are cleared before super.handleInput runs. The focus flags and the
        // middle soft key are then rebuilt from focusIndex.
        if (GameCanvas.pressedKeys[2] || GameCanvas.pressedKeys[8])
        {
            GameCanvas.clearPressedKeys();
                for (int length2 = this.friendRows.length, i = 0; i < length2; ++i)
                {
                    final FriendRow friendRow2 = this.friendRows[i];
                    if (this.focusIndex == i)
                    {
                        friendRow2.focused = true;
                        this.middleSoftKey = friendRow2.cursorImage;
                    }
                    friendRow2.focused = (this.focusIndex == i);
                }
        }
        
        super.handleInput();
    }

    public final void onCommand(final int n)
    {
        // Each command goes to every focused row. After a tap outside all rows none is focused, so
        // nothing receives it.
        for (int length = this.friendRows.length, i = 0; i < length; ++i)
        {
            final FriendRow friendRow = this.friendRows[i];
            if (friendRow.focused)
            {
            	friendRow.onKey(n);
            }
        }
        
        super.onCommand(n);
    }

    public final void paint(final Graphics graphics)
    {
    	StorageScreen.getInstance().paint(graphics);
    	
        // Removes any translation left by the storage screen paint and clips to the panel, so
        // later drawing uses screen coordinates inside the panel.
        graphics.translate(-graphics.getTranslateX(), -graphics.getTranslateY());
        graphics.setClip(this.panelX, this.panelY, this.panelWidth, this.panelHeight);
        
        Drawer.drawFilledFrame(graphics, this.panelX, this.panelY, this.panelWidth, this.panelHeight);
        
        Font2.drawString(graphics, "Tặng bạn bè", this.panelX + this.panelWidth / 2, this.panelY + 5,
            Drawer.textColors[0], Drawer.shadowColors[0], 1);
        
        for (int length = this.columnTitles.length, n = 0; n < length; ++n)
        {
            // The first two titles label the input rows. The third is drawn as a fixed label plus
            // selectedFriend at row 0's current x, so that text slides in with the rows.
            if (n < 2)
            {
                Font2.drawString(graphics, this.columnTitles[n], this.panelX + 10, this.panelY + 25 + (this.lineHeight + 2) / 2 + n * (this.lineHeight + 4),
                    Drawer.textColors[1], Drawer.shadowColors[1], 4);
            }
            else
            {
                Font2.drawString(graphics, "Vật phẩm : ", this.panelX + 10, this.panelY + 25 + (this.lineHeight + 2) / 2 + n * (this.lineHeight + 4),
                	Drawer.textColors[1], Drawer.shadowColors[1], 4);
                Font2.drawString(graphics, this.selectedFriend, this.friendRows[0].posX, this.panelY + 25 + (this.lineHeight + 2) / 2 + n * (this.lineHeight + 4),
                    Drawer.textColors[1], Drawer.shadowColors[1], 4);
            }
        }
        
        for (int length2 = this.friendRows.length, n2 = 0; n2 < length2; ++n2)
        {
        	this.friendRows[n2].paint(graphics);
        }
        
        super.paint(graphics);
    }

    public static FriendScreen getInstance()
    {
        if (FriendScreen.instance == null)
        {
        	FriendScreen.instance = new FriendScreen();
        }
        return FriendScreen.instance;
    }

    static FriendRow[] getFriendRows(final FriendScreen friendScreen)
    {
        return friendScreen.friendRows;
    }

    static
    {
        Static.regClass(18);
        cinitclone();
    }
    
	public static void cinitclone() {}

    public static void clears()
    {
    	// The next getInstance builds a fresh screen with the default layout.
    	FriendScreen.instance = null;
    }
}
