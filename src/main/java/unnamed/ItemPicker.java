/*
 * Keeps one scrollable menu of MenuItem entries and shows it in one of two layouts: a horizontal
 * strip of icon slots opened by show, or a vertical list of text rows near the bottom opened by
 * setItems. Each frame the owner is expected to call update to read keys and pointer input,
 * animate to ease the scroll positions and slide-in offset toward their targets, and paint to draw
 * the current state. Choosing an entry runs that MenuItem's action and clears the static active
 * flag, which every instance shares; cancelling clears the flag without running anything. Layout
 * fields such as centerX, topY and itemWidth mean different things in each layout.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import main.GameCanvas;

/**
 * Bộ chọn mục dùng chung, có 2 kiểu hiển thị:
 * <ul>
 *   <li>Dải ngang các icon ({@code visible} = true).</li>
 *   <li>Danh sách nhãn nhỏ ở cuối màn hình ({@code visible} = false).</li>
 * </ul>
 */
public final class ItemPicker
{

    /**
     * Cờ cho biết picker có đang mở hay không.
     */
    public static boolean active;
    /**
     * Entries being shown, each cast to MenuItem so its label, action and paint can be used; show
     * and setItems empty the previously held Vector before replacing it.
     */
    private Vector items;
    /**
     * Index of the highlighted entry; key moves wrap around at either end, while pointer hits are
     * clamped to 0 through items.size() - 1.
     */
    private int selectedIndex;
    /**
     * In strip mode this is the x of the strip's center, but setItems stores the list box's left
     * edge here instead.
     */
    private int centerX;
    /**
     * Top y of the strip in strip mode, or the y the list box settles at in list mode.
     */
    private int topY;
    /**
     * Width of one icon slot, fixed at 32 by show, in strip mode; width of the whole list box in
     * list mode.
     */
    private int itemWidth;
    /**
     * List-mode height of the visible rows plus 4 pixels, capped at five rows.
     */
    private int pickerHeight;
    /**
     * setItems starts this below its final position and animate moves it to topY; both list hit
     * testing and list painting use it as the box top.
     */
    private int baseY; // current top of the list box
    public boolean visible; // horizontal mode

    /**
     * Horizontal spring: update sets scrollTarget, and animate moves scrollPos toward it, with
     * scrollVel carrying the remainder in sixteenths so each frame covers about a quarter of the
     * remaining gap; scrollForce is only a per-frame temporary.
     */
    private int scrollTarget; // horizontal scroll target
    private int scrollPos; // horizontal scroll value
    private int scrollVel; // accumulated fraction of the horizontal scroll
    private int scrollForce; // horizontal scroll step
    /**
     * Set by show from the item count and screen width and never negative; zero means the strip
     * fits, and the tap corrections in update are then skipped.
     */
    private int maxScroll; // max horizontal scroll

    /**
     * Vertical counterpart used only in list mode; listMaxScroll is how far the rows overflow five
     * visible rows, clamped at zero.
     */
    private int listScrollTarget; // vertical scroll target
    private int listScrollPos; // vertical scroll value
    private int listScrollVel; // accumulated fraction of the vertical scroll
    private int listScrollForce; // vertical scroll step
    private int listMaxScroll;

    /**
     * Set to screenHeight by show and setItems and applied as an x translation at the start of
     * paint.
     */
    private int offsetX; // slide-in offset, halved every frame
    private int itemCount;
    private static int spacing;
    /**
     * Pointer displacement since the press, scaled by a length factor; written while the pointer
     * is down and added to the scroll target on release, where a value of zero is treated as a
     * tap.
     */
    private int dragDelta; // drag delta (pointer)
    private static int pickerIndex;
    private static int pickerRows;
    public static boolean pressed;
    private static int pickerY;

    /**
     * Advances every animation by a single step, so it must run once per frame for the picker to
     * settle.
     */
    public final void animate()
    {
        if (offsetX != 0)
        {
            // Unary minus binds before the shift, so a positive offset halves each frame: 320,
            // 160, 80, 40, 20, 10, 5, 2, 1, 0.
            offsetX += -offsetX >> 1;
        }
        // For a negative offset, -1 would stay fixed under the halving because 1 >> 1 is 0, so it
        // is snapped to zero here.
        if (offsetX == -1)
        {
            offsetX = 0;
        }
        if (scrollPos != scrollTarget)
        {
            // Example from scrollPos 0 to target 100: force 400, velocity 400, the position moves
            // 25 and the mask leaves 0; next frame the gap of 75 gives 300, a move of 18 and a
            // carried remainder of 12. Keeping the low four bits lets even a gap of 1 finish,
            // since a force of 4 builds to 16 over four frames and then moves one pixel.
            scrollForce = (scrollTarget - scrollPos) << 2;
            scrollVel += scrollForce;
            scrollPos += scrollVel >> 4;
            scrollVel &= 0xf;
        }
        if (listScrollPos != listScrollTarget)
        {
            // Same spring for the list's vertical scroll, with listScrollVel keeping its own
            // remainder.
            listScrollForce = (listScrollTarget - listScrollPos) << 2;
            listScrollVel += listScrollForce;
            listScrollPos += listScrollVel >> 4;
            listScrollVel &= 0xf;
        }
        if (visible)
        {
            // Strip mode allows up to 30 pixels of overscroll on release; once the spring is
            // within 15 of a target left of 0, the target snaps back to 0 so the strip bounces
            // back.
            if (Math.abs(scrollTarget - scrollPos) < 15 && scrollPos < 0)
            {
                scrollTarget = 0;
            }
            // Same return at the right end, using a 10-pixel window, back to maxScroll.
            if (Math.abs(scrollTarget - scrollPos) < 10 && scrollPos > maxScroll)
            {
                scrollTarget = maxScroll;
            }
        }
        // Eases baseY toward topY by a quarter of the gap per frame, at least 1 pixel.
        if (baseY > topY)
        {
            int dist = (baseY - topY) >> 2;
            if (dist <= 0)
            {
                dist = 1;
            }
            baseY -= dist;
        }
        baseY = topY;
    }

    /**
     * Sets the static defaults; the static initializer calls it, and calling it again after clears
     * restores them.
     */
    public static void cinitclone()
    {
        spacing = 24;
        pickerIndex = 0;
        pickerRows = 18;
    }

    public static void clears()
    {
        // Resets every static field, including the shared active and pressed flags, to false or
        // zero.
        active = false;
        spacing = 0;
        pickerIndex = 0;
        pickerRows = 0;
        pressed = false;
        pickerY = 0;
    }

    static
    {
        // Passes 32 to Static.regClass before the statics are initialized.
        Static.regClass(32);
        cinitclone();
    }    
    public ItemPicker()
    {
        visible = false;
        itemCount = 0;
        dragDelta = 0;
        // With the default 18 rows, (18 + 6) * 6 is 144, so pickerY ends up at screenHeight -
        // bottomMargin - 143; it is recomputed by every constructor call from the current screen
        // size.
        pickerY = (GameCanvas.screenHeight - GameCanvas.bottomMargin - (pickerRows + 6) * 6) + 1;
    }

    /**
     * Opens strip mode at the given center and top; the height argument is not read. The selection
     * carries over from the previous list unless it is now out of range.
     */
    public final void show(Vector items, int centerX, int topY, int height)
    {
        // Starts the slide screenHeight pixels to the right, which animate halves down to zero.
        offsetX = GameCanvas.screenHeight;
        visible = true;
        active = true;
        this.centerX = centerX;
        this.topY = topY;
        itemWidth = 32;
        if (this.items != null)
        {
            this.items.removeAllElements();
            this.items = null;
        }
        this.items = items;
        // itemCount caches the size here; update and paint mostly use it, while the pointer clamps
        // read items.size().
        itemCount = items.size();
        if (selectedIndex >= itemCount)
        {
            selectedIndex = 0;
        }
        // maxScroll is the strip width plus 20, minus the screen center, minus a number of slots
        // (3, 4 or 6) that grows with screen width. Example: width 240, centerX 120, ten 32-pixel
        // items give 320 + 20 - 120 - 128 = 92.
        if (GameCanvas.screenWidth < 200)
        {
            maxScroll = itemCount * itemWidth + 20 - GameCanvas.centerX - 3 * itemWidth;
        }
        else if (GameCanvas.screenWidth < 300)
        {
            maxScroll = itemCount * itemWidth + 20 - GameCanvas.centerX - 4 * itemWidth;
        }
        else
        {
            maxScroll = itemCount * itemWidth + 20 - GameCanvas.centerX - 6 * itemWidth;
        }
        if (maxScroll < 0) // all items fit, no scrolling
        {
            maxScroll = 0;
        }
    }

    /**
     * Opens list mode. alignLeft 0 puts the box at x = 2, 1 puts it against the right edge with a
     * 2-pixel gap, and any other value centers it.
     */
    public final void setItems(Vector items, int alignLeft)
    {
        offsetX = GameCanvas.screenHeight;
        if (this.items != null)
        {
            this.items.removeAllElements();
            this.items = null;
        }
        this.items = items;
        itemCount = this.items.size();
        pickerHeight = 0;
        itemWidth = 0;
        // The box width comes from the widest label plus 10, never below 100, and the height
        // starts as one row per entry.
        for (int i = 0; i < itemCount; i++)
        {
            MenuItem item = (MenuItem) this.items.elementAt(i);
            int midText;
            if ((midText = Font2.defaultFont.stringWidth(item.label)) > itemWidth)
            {
                itemWidth = midText;
            }
            pickerHeight += BaseScreen.rowHeight;
        }
        itemWidth += 10; // margin available
        if (itemWidth < 100)
        {
            itemWidth = 100;
        }
        pickerHeight += 4; // margin on clip
        if (alignLeft == 0)
        {
            centerX = 2;
        }
        else if (alignLeft == 1)
        {
            centerX = GameCanvas.screenWidth - itemWidth - 2;
        }
        else
        {
            centerX = GameCanvas.centerX - (itemWidth >> 1);
        }
        // Caps the visible height at five rows. With a row height of 20 and 8 entries, 164 becomes
        // 104, and listMaxScroll below becomes 160 - 100 = 60.
        if (itemCount > 5) // max items visible
        {
            pickerHeight = BaseScreen.rowHeight * 5 + 4;
        }
        // Places the box just above the bottom bar.
        topY = GameCanvas.screenHeight - GameCanvas.bottomMargin - pickerHeight;
        if (GameCanvas.screenHeight < 200) // small screen: move the list 10px down
        {
            topY += 10;
        }
        // Starts the box one row above the screen bottom, below where it settles; animate then
        // moves it to topY.
        baseY = GameCanvas.screenHeight - BaseScreen.rowHeight;
        active = true;
        visible = false;
        selectedIndex = 0;
        listMaxScroll = itemCount * BaseScreen.rowHeight - BaseScreen.rowHeight * 5;
        if (listMaxScroll < 0)
        {
            listMaxScroll = 0;
        }
        // Every new list starts scrolled to the top with the first row selected.
        listScrollTarget = 0;
        listScrollPos = 0;
    }

    /**
     * Reads one frame of input; each handled key is consumed by clearing its GameCanvas.keyPressed
     * flag so it acts once. The list must be non-empty, because the confirm and soft-key paths
     * read items.elementAt(selectedIndex).
     */
    public final void update()
    {
        if (visible)
        {
            // Set by a key move or a tap without drag; at the end of strip handling it scrolls the
            // strip so the selection is in view.
            boolean firstUpdate = false;
            if (GameCanvas.keyPressed[4]) // left button
            {
                firstUpdate = true;
                GameCanvas.keyPressed[4] = false;
                selectedIndex--;
                if (selectedIndex < 0)
                {
                    selectedIndex = itemCount - 1;
                }
            }
            else if (GameCanvas.keyPressed[6]) // right button
            {
                firstUpdate = true;
                GameCanvas.keyPressed[6] = false;
                selectedIndex++;
                if (selectedIndex >= itemCount)
                {
                    selectedIndex = 0;
                }
            }
            // The hit area is the strip's unscrolled footprint: itemWidth * itemCount wide,
            // centered on centerX, and 9 + itemWidth tall.
            if (GameCanvas.pointerDown && GameCanvas.isInsideArea(centerX - (itemWidth * itemCount) / 2, topY, itemWidth * itemCount, 9 + itemWidth))
            {
                dragDelta = GameCanvas.pressX - GameCanvas.pointerX;
                int dragLen;
                // Shift binds looser than division, so the factor is (items * width / screenWidth)
                // * 2; twenty 32-pixel slots on a 240-wide screen give 640 / 240 = 2, doubled to
                // 4, so long strips scroll further per pixel dragged. A factor of 0 leaves the
                // delta unscaled.
                if ((dragLen = items.size() * itemWidth / GameCanvas.screenWidth << 1) != 0)
                {
                    dragDelta *= dragLen;
                }
            }
            if (GameCanvas.pointerJustReleased && GameCanvas.isInsideArea(centerX - (itemWidth * itemCount) / 2, topY, itemWidth * itemCount, 9 + itemWidth))
            {
                // Clamping to -30 and maxScroll + 30 allows a short overscroll that animate then
                // pulls back.
                scrollTarget = scrollPos + dragDelta;
                if (scrollTarget < -30)
                {
                    scrollTarget = -30;
                }
                if (scrollTarget > maxScroll + 30)
                {
                    scrollTarget = maxScroll + 30;
                }
                if (dragDelta == 0) // no drag: scroll to the selected item
                {
                    firstUpdate = true;
                }
                int selectedIndex;
                // Maps the release x to a slot: the pointer x plus the new scroll target, measured
                // from the strip's left edge, divided by the slot width. A half slot, a whole slot
                // or 10 pixels are added first, depending on screen width and whether the count is
                // even.
                if (maxScroll > 0)
                {
                    if (GameCanvas.screenWidth < 300)
                    {
                        if (itemCount % 2 == 0)
                        {
                            selectedIndex = (scrollTarget + GameCanvas.pointerX - (centerX - (itemWidth * itemCount) / 2) + itemWidth / 2) / itemWidth;
                        }
                        else
                        {
                            selectedIndex = (scrollTarget + GameCanvas.pointerX - (centerX - (itemWidth * itemCount) / 2) + itemWidth) / itemWidth;
                        }
                    }
                    else if (itemCount % 2 == 0)
                    {
                        selectedIndex = ((scrollTarget + GameCanvas.pointerX - (centerX - (itemWidth * itemCount) / 2) + itemWidth / 2) + 10) / itemWidth;
                    }
                    else
                    {
                        selectedIndex = ((scrollTarget + GameCanvas.pointerX - (centerX - (itemWidth * itemCount) / 2)) + 10) / itemWidth;
                    }
                }
                else
                {
                    selectedIndex = (scrollTarget + GameCanvas.pointerX - (centerX - (itemWidth * itemCount) / 2)) / itemWidth;
                }
                // Subtracts a correction that grows with the count. On screens wider than 300 with
                // maxScroll over 20 it is 1 up to 11 entries and one more per two entries,
                // reaching 16 above 39; a width of exactly 300 goes to the other ladder.
                if (GameCanvas.screenWidth > 300)
                {
                    if (maxScroll > 20)
                    {
                        if (itemCount <= 11)
                        {
                            selectedIndex--;
                        }
                        else if (itemCount <= 13)
                        {
                            selectedIndex--;
                            selectedIndex--;
                        }
                        else if (itemCount <= 15)
                        {
                            selectedIndex--;
                            selectedIndex--;
                            selectedIndex--;
                        }
                        else if (itemCount <= 17)
                        {
                            selectedIndex--;
                            selectedIndex--;
                            selectedIndex--;
                            selectedIndex--;
                        }
                        else if (itemCount <= 19)
                        {
                            selectedIndex--;
                            selectedIndex--;
                            selectedIndex--;
                            selectedIndex--;
                            selectedIndex--;
                        }
                        else if (itemCount <= 21)
                        {
                            selectedIndex--;
                            selectedIndex--;
                            selectedIndex--;
                            selectedIndex--;
                            selectedIndex--;
                            selectedIndex--;
                        }
                        else if (itemCount <= 23)
                        {
                            selectedIndex--;
                            selectedIndex--;
                            selectedIndex--;
                            selectedIndex--;
                            selectedIndex--;
                            selectedIndex--;
                            selectedIndex--;
                        }
                        else if (itemCount <= 25)
                        {
                            selectedIndex--;
                            selectedIndex--;
                            selectedIndex--;
                            selectedIndex--;
                            selectedIndex--;
                            selectedIndex--;
                            selectedIndex--;
                            selectedIndex--;
                        }
                        else if (itemCount <= 27)
                        {
                            selectedIndex--;
                            selectedIndex--;
                            selectedIndex--;
                            selectedIndex--;
                            selectedIndex--;
                            selectedIndex--;
                            selectedIndex--;
                            selectedIndex--;
                            selectedIndex--;
                        }
                        else if (itemCount <= 29)
                        {
                            selectedIndex--;
                            selectedIndex--;
                            selectedIndex--;
                            selectedIndex--;
                            selectedIndex--;
                            selectedIndex--;
                            selectedIndex--;
                            selectedIndex--;
                            selectedIndex--;
                            selectedIndex--;
                        }
                        else if (itemCount <= 31)
                        {
                            selectedIndex--;
                            selectedIndex--;
                            selectedIndex--;
                            selectedIndex--;
                            selectedIndex--;
                            selectedIndex--;
                            selectedIndex--;
                            selectedIndex--;
                            selectedIndex--;
                            selectedIndex--;
                            selectedIndex--;
                        }
                        else if (itemCount <= 33)
                        {
                            selectedIndex--;
                            selectedIndex--;
                            selectedIndex--;
                            selectedIndex--;
                            selectedIndex--;
                            selectedIndex--;
                            selectedIndex--;
                            selectedIndex--;
                            selectedIndex--;
                            selectedIndex--;
                            selectedIndex--;
                            selectedIndex--;
                        }
                        else if (itemCount <= 35)
                        {
                            selectedIndex--;
                            selectedIndex--;
                            selectedIndex--;
                            selectedIndex--;
                            selectedIndex--;
                            selectedIndex--;
                            selectedIndex--;
                            selectedIndex--;
                            selectedIndex--;
                            selectedIndex--;
                            selectedIndex--;
                            selectedIndex--;
                            selectedIndex--;
                        }
                        else if (itemCount <= 37)
                        {
                            selectedIndex--;
                            selectedIndex--;
                            selectedIndex--;
                            selectedIndex--;
                            selectedIndex--;
                            selectedIndex--;
                            selectedIndex--;
                            selectedIndex--;
                            selectedIndex--;
                            selectedIndex--;
                            selectedIndex--;
                            selectedIndex--;
                            selectedIndex--;
                            selectedIndex--;
                        }
                        else if (itemCount <= 39)
                        {
                            selectedIndex--;
                            selectedIndex--;
                            selectedIndex--;
                            selectedIndex--;
                            selectedIndex--;
                            selectedIndex--;
                            selectedIndex--;
                            selectedIndex--;
                            selectedIndex--;
                            selectedIndex--;
                            selectedIndex--;
                            selectedIndex--;
                            selectedIndex--;
                            selectedIndex--;
                            selectedIndex--;
                        }
                        else
                        {
                            selectedIndex--;
                            selectedIndex--;
                            selectedIndex--;
                            selectedIndex--;
                            selectedIndex--;
                            selectedIndex--;
                            selectedIndex--;
                            selectedIndex--;
                            selectedIndex--;
                            selectedIndex--;
                            selectedIndex--;
                            selectedIndex--;
                            selectedIndex--;
                            selectedIndex--;
                            selectedIndex--;
                            selectedIndex--;
                        }
                    }
                }
                else if (maxScroll > 0)
                {
                    // Otherwise, when the strip scrolls at all, the correction is 1 below 10
                    // entries, 2 at exactly 10, 3 for 11 or 12, then one more per two entries,
                    // reaching 18 above 40. Strips that fit get no correction.
                    if (itemCount < 10)
                    {
                        selectedIndex--;
                    }
                    else if (itemCount == 10)
                    {
                        selectedIndex--;
                        selectedIndex--;
                    }
                    else if (itemCount <= 12)
                    {
                        selectedIndex--;
                        selectedIndex--;
                        selectedIndex--;
                    }
                    else if (itemCount <= 14)
                    {
                        selectedIndex--;
                        selectedIndex--;
                        selectedIndex--;
                        selectedIndex--;
                    }
                    else if (itemCount <= 16)
                    {
                        selectedIndex--;
                        selectedIndex--;
                        selectedIndex--;
                        selectedIndex--;
                        selectedIndex--;
                    }
                    else if (itemCount <= 18)
                    {
                        selectedIndex--;
                        selectedIndex--;
                        selectedIndex--;
                        selectedIndex--;
                        selectedIndex--;
                        selectedIndex--;
                    }
                    else if (itemCount <= 20)
                    {
                        selectedIndex--;
                        selectedIndex--;
                        selectedIndex--;
                        selectedIndex--;
                        selectedIndex--;
                        selectedIndex--;
                        selectedIndex--;
                    }
                    else if (itemCount <= 22)
                    {
                        selectedIndex--;
                        selectedIndex--;
                        selectedIndex--;
                        selectedIndex--;
                        selectedIndex--;
                        selectedIndex--;
                        selectedIndex--;
                        selectedIndex--;
                    }
                    else if (itemCount <= 24)
                    {
                        selectedIndex--;
                        selectedIndex--;
                        selectedIndex--;
                        selectedIndex--;
                        selectedIndex--;
                        selectedIndex--;
                        selectedIndex--;
                        selectedIndex--;
                        selectedIndex--;
                    }
                    else if (itemCount <= 26)
                    {
                        selectedIndex--;
                        selectedIndex--;
                        selectedIndex--;
                        selectedIndex--;
                        selectedIndex--;
                        selectedIndex--;
                        selectedIndex--;
                        selectedIndex--;
                        selectedIndex--;
                        selectedIndex--;
                    }
                    else if (itemCount <= 28)
                    {
                        selectedIndex--;
                        selectedIndex--;
                        selectedIndex--;
                        selectedIndex--;
                        selectedIndex--;
                        selectedIndex--;
                        selectedIndex--;
                        selectedIndex--;
                        selectedIndex--;
                        selectedIndex--;
                        selectedIndex--;
                    }
                    else if (itemCount <= 30)
                    {
                        selectedIndex--;
                        selectedIndex--;
                        selectedIndex--;
                        selectedIndex--;
                        selectedIndex--;
                        selectedIndex--;
                        selectedIndex--;
                        selectedIndex--;
                        selectedIndex--;
                        selectedIndex--;
                        selectedIndex--;
                        selectedIndex--;
                    }
                    else if (itemCount <= 32)
                    {
                        selectedIndex--;
                        selectedIndex--;
                        selectedIndex--;
                        selectedIndex--;
                        selectedIndex--;
                        selectedIndex--;
                        selectedIndex--;
                        selectedIndex--;
                        selectedIndex--;
                        selectedIndex--;
                        selectedIndex--;
                        selectedIndex--;
                        selectedIndex--;
                    }
                    else if (itemCount <= 34)
                    {
                        selectedIndex--;
                        selectedIndex--;
                        selectedIndex--;
                        selectedIndex--;
                        selectedIndex--;
                        selectedIndex--;
                        selectedIndex--;
                        selectedIndex--;
                        selectedIndex--;
                        selectedIndex--;
                        selectedIndex--;
                        selectedIndex--;
                        selectedIndex--;
                        selectedIndex--;
                    }
                    else if (itemCount <= 36)
                    {
                        selectedIndex--;
                        selectedIndex--;
                        selectedIndex--;
                        selectedIndex--;
                        selectedIndex--;
                        selectedIndex--;
                        selectedIndex--;
                        selectedIndex--;
                        selectedIndex--;
                        selectedIndex--;
                        selectedIndex--;
                        selectedIndex--;
                        selectedIndex--;
                        selectedIndex--;
                        selectedIndex--;
                    }
                    else if (itemCount <= 38)
                    {
                        selectedIndex--;
                        selectedIndex--;
                        selectedIndex--;
                        selectedIndex--;
                        selectedIndex--;
                        selectedIndex--;
                        selectedIndex--;
                        selectedIndex--;
                        selectedIndex--;
                        selectedIndex--;
                        selectedIndex--;
                        selectedIndex--;
                        selectedIndex--;
                        selectedIndex--;
                        selectedIndex--;
                        selectedIndex--;
                    }
                    else if (itemCount <= 40)
                    {
                        selectedIndex--;
                        selectedIndex--;
                        selectedIndex--;
                        selectedIndex--;
                        selectedIndex--;
                        selectedIndex--;
                        selectedIndex--;
                        selectedIndex--;
                        selectedIndex--;
                        selectedIndex--;
                        selectedIndex--;
                        selectedIndex--;
                        selectedIndex--;
                        selectedIndex--;
                        selectedIndex--;
                        selectedIndex--;
                        selectedIndex--;
                    }
                    else
                    {
                        selectedIndex--;
                        selectedIndex--;
                        selectedIndex--;
                        selectedIndex--;
                        selectedIndex--;
                        selectedIndex--;
                        selectedIndex--;
                        selectedIndex--;
                        selectedIndex--;
                        selectedIndex--;
                        selectedIndex--;
                        selectedIndex--;
                        selectedIndex--;
                        selectedIndex--;
                        selectedIndex--;
                        selectedIndex--;
                        selectedIndex--;
                        selectedIndex--;
                    }
                }
                // Compares the field, still holding the old selection, with the local hit index;
                // the action runs before the selection is reassigned and clamped.
                if (this.selectedIndex == selectedIndex) // tapped the selected item again: run it
                {
                    active = false;
                    visible = false;
                    ((MenuItem) items.elementAt(this.selectedIndex)).action.execute();
                }
                this.selectedIndex = selectedIndex;
                // Clamps hits beyond either end of the strip to the first or last entry.
                if (this.selectedIndex < 0)
                {
                    this.selectedIndex = 0;
                }
                if (this.selectedIndex >= this.items.size())
                {
                    this.selectedIndex = this.items.size() - 1;
                }
            }
            // Only strips wider than the screen scroll. The target places the selected slot near
            // the center: index 8 with 32-pixel slots and centerX 120 gives 256 - 120 + 32 = 168,
            // which is then clamped to maxScroll.
            if (firstUpdate && itemCount * itemWidth > GameCanvas.screenWidth) // scroll the selected item into view
            {
                scrollTarget = selectedIndex * itemWidth - GameCanvas.centerX + itemWidth;
                if (scrollTarget > maxScroll)
                {
                    scrollTarget = maxScroll;
                }
                if (scrollTarget < 0)
                {
                    scrollTarget = 0;
                }
            }
        }
        else
        {
            // List mode: keys 2 and 4 move up and keys 8 and 6 move down, both wrapping; each pair
            // is cleared together.
            boolean scrollToSelection = false;
            if (GameCanvas.keyPressed[2] || GameCanvas.keyPressed[4])
            {
                scrollToSelection = true;
                GameCanvas.keyPressed[2] = false;
                GameCanvas.keyPressed[4] = false;
                selectedIndex--;
                if (selectedIndex < 0)
                {
                    selectedIndex = itemCount - 1;
                }
            }
            else if (GameCanvas.keyPressed[8] || GameCanvas.keyPressed[6])
            {
                scrollToSelection = true;
                GameCanvas.keyPressed[8] = false;
                GameCanvas.keyPressed[6] = false;
                selectedIndex++;
                if (selectedIndex > itemCount - 1)
                {
                    selectedIndex = 0;
                }
            }
            // Same rectangle that paint frames with drawPixelBox, so pointer input counts only
            // inside the drawn box.
            if (GameCanvas.isInsideArea(centerX - 2, baseY - 7, itemWidth + 4, pickerHeight + 15))
            {
                if (GameCanvas.pointerDown)
                {
                    dragDelta = GameCanvas.pressY - GameCanvas.pointerY;
                    int dragLen;
                    // The scale factor is the full list height divided by (pickerHeight + 15) <<
                    // 1; a factor of zero leaves the delta unscaled.
                    if ((dragLen = items.size() * BaseScreen.rowHeight / (pickerHeight + 15 << 1)) != 0)
                    {
                        dragDelta *= dragLen;
                    }
                }
                if (GameCanvas.pointerJustReleased)
                {
                    // Unlike the strip, the list clamps to 0 and listMaxScroll with no overscroll.
                    listScrollTarget = listScrollPos + dragDelta;
                    if (listScrollTarget < 0)
                    {
                        listScrollTarget = 0;
                    }
                    if (listScrollTarget > listMaxScroll)
                    {
                        listScrollTarget = listMaxScroll;
                    }
                    // The box top at release time serves as the y of row zero before scrolling.
                    int listTop = baseY;
                    if (dragDelta == 0)
                    {
                        scrollToSelection = true;
                    }
                    int hitIndex;
                    // Row under the pointer is (scroll + pointerY - baseY) / rowHeight; with a row
                    // height of 20, scroll 40 and the pointer 30 below baseY, (40 + 30) / 20 = 3.
                    // Tapping the already selected row without dragging runs it.
                    if (selectedIndex == (hitIndex = ((listScrollTarget + GameCanvas.pointerY) - listTop) / BaseScreen.rowHeight) && dragDelta == 0)
                    {
                        // Only active is cleared here, since visible is already false in list
                        // mode.
                        active = false;
                        ((MenuItem) items.elementAt(selectedIndex)).action.execute();
                    }
                    selectedIndex = hitIndex;
                    if (selectedIndex < 0)
                    {
                        selectedIndex = 0;
                    }
                    if (selectedIndex >= items.size())
                    {
                        selectedIndex = items.size() - 1;
                    }
                }
            }
            // Keeps the selection on the third visible row when possible: the target is (index -
            // 2) * rowHeight, clamped to the scroll range.
            if (scrollToSelection)
            {
                listScrollTarget = selectedIndex * BaseScreen.rowHeight - 2 * BaseScreen.rowHeight;
                if (listScrollTarget > listMaxScroll)
                {
                    listScrollTarget = listMaxScroll;
                }
                if (listScrollTarget < 0)
                {
                    listScrollTarget = 0;
                }
                // At the first or last entry, which key moves reach by wrapping, the position
                // jumps straight to the target instead of springing across the whole list.
                if (selectedIndex == itemCount - 1 || selectedIndex == 0)
                {
                    listScrollPos = listScrollTarget;
                }
            }
        }
        // Keys 5 and 12 confirm the selection in either layout; key 13 closes without running any
        // action.
        if (GameCanvas.keyPressed[5] || GameCanvas.keyPressed[12])
        {
            active = false;
            GameCanvas.keyPressed[5] = false;
            GameCanvas.keyPressed[12] = false;
            ((MenuItem) items.elementAt(selectedIndex)).action.execute();
        }
        else if (GameCanvas.keyPressed[13])
        {
            active = false;
            visible = false;
            GameCanvas.keyPressed[13] = false;
        }
        // A release on any of the first three soft keys, each tested as a 40 by 22 box, clears
        // active; keys 0 and 1 also run the selection, while key 2 only closes.
        if (GameCanvas.pointerJustReleased)
        {
            for (int keyIndex = 0; keyIndex < 3; keyIndex++)
            {
                if (GameCanvas.isInsideArea(BaseScreen.softKeys[keyIndex].x, BaseScreen.softKeys[keyIndex].y, 40, 22))
                {
                    active = false;
                    if (keyIndex < 2)
                    {
                        ((MenuItem) items.elementAt(selectedIndex)).action.execute();
                    }
                }
            }
        }
    }

    /**
     * Draws the current layout: the slide offset is applied first, and the bottom bar is drawn in
     * absolute coordinates afterwards.
     */
    public final void paint(Graphics myGraphics)
    {
        myGraphics.translate(offsetX, 0);
        if (visible)
        {
            // Moves the origin to the strip's left edge. When the strip is wider than the screen,
            // the second shift brings the net origin to centerX - GameCanvas.centerX + 8, and then
            // the scroll position is subtracted.
            myGraphics.translate(centerX - (itemWidth * itemCount) / 2, 0);
            if (itemCount * itemWidth > GameCanvas.screenWidth)
            {
                myGraphics.translate(((itemWidth * itemCount) / 2 - GameCanvas.centerX) + 8, 0);
            }
            myGraphics.translate(-scrollPos, 0);
            // The panel extends 8 pixels past each end of the slots; the selected slot's square
            // and its label, 15 pixels above the strip, are drawn before the icons.
            ChatPanel.drawPanel(myGraphics, -8, topY, itemWidth * itemCount + 16, 9 + itemWidth);
            ChatPanel.drawSquare(myGraphics, selectedIndex * itemWidth, topY + 4, itemWidth);
            int deltaWidth = selectedIndex * itemWidth + 11;
            int deltaHeight = topY - 15;
            Font2.drawStyledText(myGraphics, ((MenuItem) items.elementAt(selectedIndex)).label, deltaWidth, deltaHeight, 0xffff00, 0, 1);
            // Only entries in the index range that createTrail returns for this scroll position
            // are painted, each centered in its slot.
            VisibleRange visibleRange = GameCanvas.createTrail(scrollPos - 10, itemWidth, itemCount, 1, GameCanvas.screenWidth + 20);
            for (int startX = visibleRange.start; startX < visibleRange.end; startX++) // draw each visible item centered in its slot
            {
                MenuItem menuItem;
                (menuItem = (MenuItem) items.elementAt(startX)).paint(myGraphics, startX * itemWidth + itemWidth / 2, topY + 4 + itemWidth / 2);
            }
            // Subtracting the current translation returns to the absolute origin and drops the
            // slide offset, so the bottom bar stays in place.
            myGraphics.translate(-myGraphics.getTranslateX(), -myGraphics.getTranslateY());
            int startY;
            myGraphics.setColor(ChatPanel.panelColors[0]);
            myGraphics.fillRect(0, startY = GameCanvas.screenHeight - GameCanvas.bottomMargin, GameCanvas.screenWidth, GameCanvas.bottomMargin);
            myGraphics.setColor(ChatPanel.panelColors[1]);
            myGraphics.drawLine(0, startY + 1, GameCanvas.screenWidth, startY + 1);
            myGraphics.setColor(ChatPanel.panelColors[2]);
            myGraphics.drawLine(0, startY, GameCanvas.screenWidth, startY);
            Font2.drawText(myGraphics, "Không", (GameCanvas.screenWidth - 5), (GameCanvas.screenHeight - 18), ChatPanel.buttonColors[0], 9);
            Font2.drawText(myGraphics, "Chọn", GameCanvas.centerX, (GameCanvas.screenHeight - 17), ChatPanel.buttonColors[0], 1);
            return;
        }
        if (itemCount != 0)
        {
            int startY;
            // List mode resets the translation first, so the slide offset does not move the list
            // box.
            myGraphics.translate(-myGraphics.getTranslateX(), -myGraphics.getTranslateY());
            ChatPanel.drawPixelBox(myGraphics, centerX - 2, baseY - 7, itemWidth + 4, pickerHeight + 15);
            myGraphics.translate(centerX + 3, baseY + 1);
            // Clips to the inside of the box so rows scrolled above or below it are hidden.
            myGraphics.setClip(0, 0, itemWidth - 4, pickerHeight - 2);
            myGraphics.translate(0, -listScrollPos);
            for (int itemIndex = 0; itemIndex < itemCount; itemIndex++)
            {
                String title = ((MenuItem) items.elementAt(itemIndex)).label;
                if (itemIndex == selectedIndex) // draw highlight-item
                {
                    myGraphics.setColor(ChatPanel.backgroundColor);
                    myGraphics.fillRect(0, itemIndex * BaseScreen.rowHeight + 1, itemWidth - 5, BaseScreen.rowHeight);
                    myGraphics.setColor(3704768);
                    myGraphics.drawRect(0, itemIndex * BaseScreen.rowHeight + 1, itemWidth - 5, BaseScreen.rowHeight);
                    Font2.drawText(myGraphics, title, 3, 4 + itemIndex * BaseScreen.rowHeight, ChatPanel.buttonColors[2], 0);
                }
                else // unselected item
                {
                    Font2.drawText(myGraphics, title, 3, 4 + itemIndex * BaseScreen.rowHeight, ChatPanel.buttonColors[1], 0);
                }
            }
            myGraphics.translate(-myGraphics.getTranslateX(), -myGraphics.getTranslateY());
            // Restores the full-screen clip; otherwise the bottom bar and any later drawing would
            // be cut to the list box.
            myGraphics.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
            myGraphics.setColor(ChatPanel.panelColors[0]);
            myGraphics.fillRect(0, startY = GameCanvas.screenHeight - GameCanvas.bottomMargin, GameCanvas.screenWidth, GameCanvas.bottomMargin);
            myGraphics.setColor(ChatPanel.panelColors[1]);
            myGraphics.drawLine(0, startY + 1, GameCanvas.screenWidth, startY + 1);
            myGraphics.setColor(ChatPanel.panelColors[2]);
            myGraphics.drawLine(0, startY, GameCanvas.screenWidth, startY);
            Font2.drawText(myGraphics, "Không", GameCanvas.screenWidth - 5, GameCanvas.screenHeight - 16, ChatPanel.buttonColors[0], 9);
            Font2.drawText(myGraphics, "Chọn", 15, GameCanvas.screenHeight - 15, ChatPanel.buttonColors[0], 5);
        }
    }

}
