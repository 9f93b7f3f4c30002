/*
 * Tracks a selected cell in a grid of items and the scroll offset that keeps it in view, driven by
 * direction keys and pointer drags. init sets the grid sizes and limits and must run before update
 * or setSelected; update handles one direction key per call and any drag and release, reporting
 * each new selection to the current scene, and clampScroll recentres the view on the selection.
 * The scroll offsets are static, so every instance shares them, and both init and clears reset
 * them.
 */
package unnamed;

import main.GameCanvas;

public final class MapScroller
{
    public int originX, originY;
    public int maxScrollX, maxScrollY;
    private int mapWidth;
    private int mapHeight;
    private int viewWidth;
    private int viewHeight;
    private int cellsPerRow;
    private int rowCount;
    private int cellWidth;
    private int cellHeight;
    private int viewX;
    private int viewY;
    private int itemCount;
    public int lastX, lastY;
    
    public static int scrollBaseX;
    public static int scrollX;
    public static int scrollBaseY;
    public static int scrollY;
    private int selected;

    public boolean active = false;
    
    private boolean needsRedraw;
    private int dragDeltaX = 0;
    private int dragDeltaY = 0;
    
    
    static
    {
    	Static.regClass(4);
    	cinitclone();
    }


    public MapScroller() {
    }

    public final void init(int viewX, int viewY, int cellWidth, int cellHeight, int mapHeight, int mapWidth, int viewHeight, int viewWidth, int itemCount)
    {
        this.viewX = viewX;
        this.viewY = viewY;
        // Rows and columns come from crossed arguments: rowCount is mapWidth over cellHeight,
        // cellsPerRow is mapHeight over cellWidth. cellsPerRow has to be above 0, or clampScroll
        // divides by zero.
        rowCount = mapWidth / cellHeight;
        cellsPerRow = mapHeight / cellWidth;
        this.itemCount = itemCount;
        this.cellWidth = cellWidth;
        this.cellHeight = cellHeight;
        this.mapWidth = mapWidth;
        this.mapHeight = mapHeight;
        this.viewWidth = viewWidth;
        this.viewHeight = viewHeight;
        
        selected = 0;
        
        scrollX = 0; scrollBaseX = 0;
        // The limit leaves 5 extra pixels: mapWidth 300 and viewWidth 200 give 105, and a view
        // wider than the map gives 0.
        maxScrollX = mapWidth - this.viewWidth + 5;
        if (maxScrollX < 0) maxScrollX = 0;
        
        scrollY = 0; scrollBaseY = 0;
        maxScrollY = mapHeight - this.viewHeight;
        if (maxScrollY < 0) maxScrollY = 0;

        active = true;
    }

    //Phương thức đặt vị trí hiện tại (selected), đồng thời gọi clampScroll() để đảm bảo vùng hiển thị luôn nằm trong giới hạn mapWidth, mapHeight.
    public final void setSelected(int index)
    {
        selected = index;
        clampScroll();
    }

    //Phương thức update điều khiển di chuyển, drag, và cập nhật scroll
    public final void update()
    {
        // Input is ignored while the item picker or a dialog is open.
        if (ItemPicker.active || GameCanvas.activeDialog != null) return;
        needsRedraw = false;

        if (GameCanvas.keyPressed[8])     //Down
        {
            // Down moves one row and wraps to the first item: with 4 per row and 10 items, index 8
            // becomes 12, which wraps to 0.
            selected += cellsPerRow;
            if (selected >= itemCount) selected = 0;
            needsRedraw = true;
            
            GameCanvas.currentScene.onSlotChanged(selected);
            // Clearing the key flag makes a held key move the selection only once.
            GameCanvas.keyPressed[8] = false;
        }
        else if (GameCanvas.keyPressed[2])  //Up
        {
            selected -= cellsPerRow;
            // Up wraps to the last item, not to the same column: from index 2 with 4 per row it
            // goes to itemCount - 1.
            if (selected < 0) selected = itemCount - 1;
            needsRedraw = true;
            
            GameCanvas.currentScene.onSlotChanged(selected);
            GameCanvas.keyPressed[2] = false;
        }
        else if (GameCanvas.keyPressed[6])   //Right
        {
            selected++;
            if (selected >= itemCount) selected = 0;
            needsRedraw = true;
            
            GameCanvas.currentScene.onSlotChanged(selected);
            GameCanvas.keyPressed[6] = false;
        }
        else if (GameCanvas.keyPressed[4])	//Left 
        {
            selected--;
            if (selected < 0) selected = itemCount - 1;
            needsRedraw = true;
            
            GameCanvas.currentScene.onSlotChanged(selected);
            GameCanvas.keyPressed[4] = false;
        }

        //Drag
        if (GameCanvas.instance.hasPointerEvents()) //Touch
        {
        	if (GameCanvas.isInsideArea(viewX, viewY, mapHeight, viewWidth))  
        	{
	    		if (GameCanvas.pointerDown)
		        {
                    dragDeltaX = GameCanvas.pressY - GameCanvas.pointerY;
                    // The shift binds after the division, so this is (mapWidth / viewWidth) * 2;
                    // for 600 and 200 a 10-pixel drag becomes 60. A map narrower than the view
                    // gives 0, and the drag stays unscaled.
                    int scale = mapWidth / viewWidth << 1;      
                   
                   if (scale != 0)
                   {
                       dragDeltaX = dragDeltaX * scale;
                   }
                   
                   dragDeltaY = GameCanvas.pressX - GameCanvas.pointerX;
		        }
	                    	
	          //Khi MouseUp
		        if (GameCanvas.pointerJustReleased)
                {
                    // Vertical pointer motion drives scrollX and horizontal motion drives scrollY;
                    // both may overshoot their limits by rowCount pixels.
                    scrollX = scrollBaseX + dragDeltaX;

                    if (scrollX < -rowCount) scrollX = -rowCount;

                    if (scrollX > (maxScrollX + rowCount)) {
                        scrollX = (maxScrollX + rowCount);
                    }

                    scrollY = scrollBaseY + dragDeltaY;
                    if (scrollY < -rowCount) {
                        scrollY = -rowCount;
                    }
                    if (scrollY > maxScrollY + rowCount) {
                        scrollY = maxScrollY + rowCount;
                    }
                    
                    // Row under the pointer: with scrollX 0, viewY 20, pointerY 100 and cellHeight
                    // 40, it is 2.
                    int row = (scrollX + GameCanvas.pointerY - viewY) / cellHeight;
                    // A drag under 10 pixels counts as a tap, so the view recentres on the chosen
                    // cell below.
                    if (Math.abs(dragDeltaX) < 10)
                    {
                        needsRedraw = true;
                    }
                    
                    // With 4 per row, cellWidth 50, viewX 10, pointerX 120 and scrollY 0 the
                    // column is 2, so row 2 gives index 10; the result is then kept inside the
                    // grid.
                    selected = row * cellsPerRow;
                    if (cellsPerRow > 1) {
                        selected += (scrollY + GameCanvas.pointerX - viewX) / cellWidth;
                    } else if (selected >= itemCount) {
                        selected = itemCount - 1;
                    }
                    if (selected < 0) {
                        selected = 0;
                    }
                    if (selected >= rowCount * cellsPerRow) {
                        selected = rowCount * cellsPerRow - 1;
                    }
                    GameCanvas.currentScene.onSlotChanged(selected);
		         }
		        }
            }
            //Nếu cần vẽ lại, gọi clampScroll() để xử lý vị trí scroll
            if (needsRedraw)
            {
                clampScroll();
            }
    }

    
    private void clampScroll()
    {
        // Centres the selected row: with 4 per row, cellHeight 40 and viewWidth 200, index 10 is
        // row 2, giving 80 - 100, which is clamped up to 0.
        scrollX = (selected / cellsPerRow) * cellHeight - viewWidth / 2;
        if (scrollX < 0) scrollX = 0;
        if (scrollX > maxScrollX) scrollX = maxScrollX;
        // scrollBaseX, the origin the next drag adds to, is re-anchored only for the first row or
        // rows past rowCount - 1.
        if (selected / cellsPerRow > rowCount - 1 || selected / cellsPerRow == 0) {
            scrollBaseX = scrollX;
        }
        scrollY = (selected % cellsPerRow) * cellWidth - viewHeight / 2;
        if (scrollY < 0) scrollY = 0;
        if (scrollY > maxScrollY) scrollY = maxScrollY;
        // scrollBaseY is re-anchored when the selection is in the first column.
        if (selected % cellsPerRow > cellsPerRow - 1 || selected % cellsPerRow == 0) {
            scrollBaseY = scrollY;
        }
    }
    
    public static void cinitclone()
    {
    }
    
    /**
     * Resets the shared scroll offsets without touching the selection or the limits.
     */
    public static void clears()
    {
        scrollBaseX = 0;
        scrollX = 0;
        scrollBaseY = 0;
        scrollY = 0;
    }
}
