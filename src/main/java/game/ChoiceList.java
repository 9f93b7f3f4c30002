/*
 * Presents a menu of MenuItem entries in one of two layouts: a horizontal strip of square cells
 * set up by show, or a vertical text list above the bottom bar set up by setItems. The visible
 * flag chooses which layout handleInput and paint use. handleInput turns keys and pointer drags
 * into a selected index and into scroll targets. updateScroll eases slideX, the scroll offsets and
 * baseY toward those targets, and paint draws from the eased values. Confirming runs the selected
 * item's action and clears the public static listActive flag.
 */
package game;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import farm.main.GameCanvas;

public final class ChoiceList {
  /**
   * Whether the list is active (visible/in use).
   */
  public static boolean listActive = false;
  /**
   * Index of the currently selected item.
   */
  private int selected;
  /**
   * X anchor of the list panel.
   */
  private int originX;
  /**
   * Y position of the list panel.
   */
  private int originY;
  /**
   * Pixel size of each item cell (horizontal layout) or the list width
   * (vertical layout).
   */
  private int itemHeight;
  /**
   * Total pixel height of the vertical list panel.
   */
  private int listHeight;
  /**
   * Y position of the list collapsed state (slides toward originY).
   */
  private int baseY;
  /**
   * List of MenuItem objects.
   */
  private Vector items;
  /**
   * Number of items.
   */
  private int itemCount;
  /**
   * Whether the list is in horizontal mode (true) or vertical mode (false).
   */
  public boolean visible;
  /**
   * Horizontal scroll target (distance to scroll).
   */
  private int scrollTarget;
  /**
   * Current horizontal scroll position.
   */
  private int scrollOffset;
  /**
   * Horizontal scroll velocity.
   */
  private int scrollVelocity;
  /**
   * Horizontal scroll spring force.
   */
  private int scrollForce;
  /**
   * Horizontal scroll limit.
   */
  private int maxScroll;
  /**
   * Vertical scroll target (distance to scroll).
   */
  private int subTarget;
  /**
   * Current vertical scroll position.
   */
  private int subOffset;
  /**
   * Vertical scroll velocity.
   */
  private int subVelocity;
  /**
   * Vertical scroll spring force.
   */
  private int subForce;
  /**
   * Vertical scroll limit (total content height minus viewport).
   */
  private int subMax;
  /**
   * Horizontal slide offset from screen edge (slides in from right).
   */
  private int slideX = 0;
  /**
   * Pointer drag distance since the press.
   */
  private int dragDelta = 0;
  private static int cellSize;
  private static int cellOffset;
  /**
   * Used only by the constructor's panelTop formula; cinitclone sets it to 18 and clears sets it
   * to 0.
   */
  private static int rowGap;
  /**
   * Nothing here sets it true; clears resets it to false.
   */
  public static boolean initialized;
  /**
   * Top Y of an area holding six rows above the bottom bar.
   */
  private static int panelTop;

  static {
    Static.regClass(32);
    // The constructor reads rowGap, so the constants must be set here before any instance exists.
    cinitclone();
  }

  public ChoiceList() {
    // With rowGap 18, six rows take (18 + 6) * 6 = 144 px; on a 320 px screen with a 20 px bottom
    // margin this gives 320 - 20 - 144 + 1 = 157.
    panelTop = GameCanvas.screenHeight - GameCanvas.bottomMargin - ((rowGap + 6) * 6) + 1;
  }
  /**
   * Show the choice list with horizontal layout.
   */
  public final void show(Vector items, int x, int y, int style) {
    // The panel starts shifted right by the screen height, and updateScroll halves that shift each
    // frame until it reaches zero.
    slideX = GameCanvas.screenHeight;
    visible = true;
    listActive = true;
    originX = x;
    originY = y;
    itemHeight = 32;
    // The previously held vector is emptied and released before the new one is stored.
    if (this.items != null) {
      this.items.removeAllElements();
      this.items = null;
    }
    this.items = items;
    itemCount = items.size();
    // An earlier selection is kept only if it is still within the new item count.
    if (selected >= itemCount) {
      selected = 0;
    }
    // The visible cell count is taken off by width tier: 3, 4 or 6 cells. For example, width 240,
    // centerX 120 and 10 items give 320 + 20 - 120 - 128 = 92.
    if (GameCanvas.screenWidth < 200) {
      maxScroll = (itemCount * itemHeight + 20 - GameCanvas.centerX) - 3 * itemHeight;
    } else if (GameCanvas.screenWidth < 300) {
      maxScroll = (itemCount * itemHeight + 20 - GameCanvas.centerX) - 4 * itemHeight;
    } else {
      maxScroll = (itemCount * itemHeight + 20 - GameCanvas.centerX) - 6 * itemHeight;
    }
    // When the strip fits on screen there is nothing to scroll, so the limit is clamped to zero.
    if (maxScroll < 0) maxScroll = 0;
  }
  /**
   * Set items for vertical layout.
   */
  public final void setItems(Vector items, int mode) {
    // In this layout itemHeight holds the panel width: the widest label plus 10, with a minimum of
    // 100.
    slideX = GameCanvas.screenHeight;
    if (this.items != null) {
      this.items.removeAllElements();
      this.items = null;
    }
    this.items = items;
    itemCount = this.items.size();
    listHeight = 0;
    itemHeight = 0;
    for (int i = 0; i < itemCount; i++) {
      MenuItem item = (MenuItem) this.items.elementAt(i);
      int width = Font2.arialBoldFont.stringWidth(item.text);
      if (width > itemHeight) {
        itemHeight = width;
      }
      // listHeight first sums one lineHeight per item; it is capped below when more than five
      // items exist.
      listHeight += GameScreen.lineHeight;
    }
    itemHeight += 10;
    if (itemHeight < 100) {
      itemHeight = 100;
    }
    listHeight += 4;
    // Mode 0 pins the panel to the left edge, mode 1 to the right edge, and any other value
    // centres it.
    if (mode == 0) {
      originX = 2;
    } else if (mode == 1) {
      originX = GameCanvas.screenWidth - itemHeight - 2;
    } else {
      originX = GameCanvas.centerX - (itemHeight >> 1);
    }
    if (itemCount > 5) {
      // At most five rows are shown; for example, with lineHeight 18 this gives 5 * 18 + 4 = 94.
      listHeight = (5 * GameScreen.lineHeight + 4);
    }
    originY = (GameCanvas.screenHeight - GameCanvas.bottomMargin - listHeight);
    if (GameCanvas.screenHeight < 200) {
      originY += 10;
    }
    // baseY starts near the screen bottom so the panel can move up toward originY in updateScroll.
    baseY = GameCanvas.screenHeight - GameScreen.lineHeight;
    listActive = true;
    // visible false selects the vertical branch in both handleInput and paint.
    visible = false;
    selected = 0;
    // The scroll range is the rows beyond the first five; for example, 8 items at lineHeight 18
    // give 144 - 90 = 54.
    subMax = (itemCount * GameScreen.lineHeight - (GameScreen.lineHeight * 5));
    if (subMax < 0) subMax = 0;
    subTarget = 0;
    subOffset = 0;
  }
  /**
   * Process keyboard and pointer input.
   */
  public final void handleInput() {
    if (visible) {
      boolean moved = false;
      // Each arrow key flag is cleared once handled, so one press moves one step; the selection
      // wraps at both ends.
      if (GameCanvas.pressedKeys[4]) { // LEFT
        GameCanvas.pressedKeys[4] = false;
        selected--;
        if (selected < 0) selected = itemCount - 1;
        moved = true;
      } else if (GameCanvas.pressedKeys[6]) { // RIGHT
        GameCanvas.pressedKeys[6] = false;
        selected++;
        if (selected >= itemCount) selected = 0;
        moved = true;
      }
      // The hit rectangle covers the whole strip, centred on originX, plus the 9 px frame margin.
      if (GameCanvas.pointerDown && GameCanvas.isPointerInRect(originX - itemHeight * itemCount / 2, originY, itemHeight * itemCount, itemHeight + 9)) {
        // A leftward drag gives a positive delta. The multiplier is (count * cell / screenWidth)
        // << 1: for example, 20 * 32 / 240 = 2, shifted gives 4. It is zero when the strip is
        // narrower than the screen, and then it is skipped.
        dragDelta = GameCanvas.pressX - GameCanvas.pointerX;
        int i = items.size() * itemHeight / GameCanvas.screenWidth << 1;
        if (i != 0) {
          dragDelta *= i;
        }
      }
      if (GameCanvas.pointerUp && GameCanvas.isPointerInRect(originX - itemHeight * itemCount / 2, originY, itemHeight * itemCount, itemHeight + 9)) {
        // The target may overshoot by 30 px past either end; updateScroll pulls it back once the
        // offset settles near the target.
        scrollTarget = scrollOffset + dragDelta;
        if (scrollTarget < -30) {
          scrollTarget = -30;
        }
        if (scrollTarget > maxScroll + 30) {
          scrollTarget = maxScroll + 30;
        }
        // A release with no drag counts as a tap, so the strip is recentred on the new selection.
        if (dragDelta == 0) {
          moved = true;
        }
        int index = 0;
        if (maxScroll > 0) {
          if (GameCanvas.screenWidth < 300) {
            if (itemCount % 2 == 0) {
              index = (scrollTarget + GameCanvas.pointerX - (originX - itemHeight * itemCount / 2) + itemHeight / 2)
                      / itemHeight;
            } else {
              index = (scrollTarget + GameCanvas.pointerX - (originX - itemHeight * itemCount / 2) + itemHeight)
                      / itemHeight;
            }
          } else if (itemCount % 2 == 0) {
            index = (scrollTarget + GameCanvas.pointerX - (originX - itemHeight * itemCount / 2) + itemHeight / 2
                    + 10)
                    / itemHeight;
          } else {
            index = (scrollTarget + GameCanvas.pointerX - (originX - itemHeight * itemCount / 2) + 10) / itemHeight;
          }
        } else {
          // The index is the pointer position plus scroll, measured from the strip's left edge,
          // divided by the cell size. For example, originX 120, 5 cells of 32 and pointerX 105
          // give (105 - 40) / 32 = 2.
          index = (scrollTarget + GameCanvas.pointerX - (originX - itemHeight * itemCount / 2)) / itemHeight;
        }
        // Offset for scrolled position
        if (GameCanvas.screenWidth > 300) {
          if (maxScroll > 20) {
            if (itemCount <= 11) {
              index--;
            } else if (itemCount <= 13) {
              index -= 2;
            } else if (itemCount <= 15) {
              index -= 3;
            } else if (itemCount <= 17) {
              index -= 4;
            } else if (itemCount <= 19) {
              index -= 5;
            } else if (itemCount <= 21) {
              index -= 6;
            } else if (itemCount <= 23) {
              index -= 7;
            } else if (itemCount <= 25) {
              index -= 8;
            } else if (itemCount <= 27) {
              index -= 9;
            } else if (itemCount <= 29) {
              index -= 10;
            } else if (itemCount <= 31) {
              index -= 11;
            } else if (itemCount <= 33) {
              index -= 12;
            } else if (itemCount <= 35) {
              index -= 13;
            } else if (itemCount <= 37) {
              index -= 14;
            } else if (itemCount <= 39) {
              index -= 15;
            } else {
              index -= 16;
            }
          }
        } else if (maxScroll > 0) {
          if (itemCount < 10) {
            index--;
          } else if (itemCount == 10) {
            index -= 2;
          } else if (itemCount <= 12) {
            index -= 3;
          } else if (itemCount <= 14) {
            index -= 4;
          } else if (itemCount <= 16) {
            index -= 5;
          } else if (itemCount <= 18) {
            index -= 6;
          } else if (itemCount <= 20) {
            index -= 7;
          } else if (itemCount <= 22) {
            index -= 8;
          } else if (itemCount <= 24) {
            index -= 9;
          } else if (itemCount <= 26) {
            index -= 10;
          } else if (itemCount <= 28) {
            index -= 11;
          } else if (itemCount <= 30) {
            index -= 12;
          } else if (itemCount <= 32) {
            index -= 13;
          } else if (itemCount <= 34) {
            index -= 14;
          } else if (itemCount <= 36) {
            index -= 15;
          } else if (itemCount <= 38) {
            index -= 16;
          } else if (itemCount <= 40) {
            index -= 17;
          } else {
            index -= 18;
          }
        }
        // Tapping the cell that is already selected closes the list and runs that item's action;
        // the selection is still updated and clamped afterwards.
        if (selected == index) {
          listActive = false;
          visible = false;
          ((MenuItem) items.elementAt(selected)).action.run();
        }
        selected = index;
        if (selected < 0) selected = 0;
        if (selected >= items.size()) selected = items.size() - 1;
      }
      if (moved && itemCount * itemHeight > GameCanvas.screenWidth) {
        // This keeps the selection about one cell right of screen centre. For example, selected 6,
        // cell 32 and centerX 120 give 192 - 120 + 32 = 104, which is then clamped to maxScroll.
        scrollTarget = selected * itemHeight - GameCanvas.centerX + itemHeight;
        if (scrollTarget > maxScroll) scrollTarget = maxScroll;
        if (scrollTarget < 0) scrollTarget = 0;
      }
    } else {
      boolean moved = false;
      // In the vertical layout, up and left both move back and down and right both move forward;
      // both flags of each pair are cleared.
      if (GameCanvas.pressedKeys[2] || GameCanvas.pressedKeys[4]) { // UP/LEFT
        GameCanvas.pressedKeys[2] = false;
        GameCanvas.pressedKeys[4] = false;
        moved = true;
        selected--;
        if (selected < 0) selected = itemCount - 1;
      } else if (GameCanvas.pressedKeys[8] || GameCanvas.pressedKeys[6]) {
        GameCanvas.pressedKeys[8] = false;
        GameCanvas.pressedKeys[6] = false;
        moved = true;
        selected++;
        if (selected > itemCount - 1) selected = 0;
      }
      // This rectangle matches the frame that paint draws around the vertical list.
      if (GameCanvas.isPointerInRect(originX - 2, baseY - 7, itemHeight + 4, listHeight + 15)) {
        if (GameCanvas.pointerDown) {
          dragDelta = GameCanvas.pressY - GameCanvas.pointerY;
          // Shift binds looser than addition, so the divisor is (listHeight + 15) * 2. For 20 rows
          // of 18 px and listHeight 94, 360 / 218 = 1, which leaves the drag unscaled.
          int i = items.size() * GameScreen.lineHeight / (listHeight + 15 << 1);
          if (i != 0) {
            dragDelta *= i;
          }
        }
        if (GameCanvas.pointerUp) {
          subTarget = subOffset + dragDelta;
          if (subTarget < 0) subTarget = 0;
          if (subTarget > subMax) subTarget = subMax;
          int top = baseY;
          if (dragDelta == 0) {
            moved = true;
          }
          // The row is found from the pointer y relative to baseY, plus the scroll offset.
          int index = (subTarget + GameCanvas.pointerY - top) / GameScreen.lineHeight;
          // Only a tap with no drag on the already selected row runs its action.
          if (selected == index && dragDelta == 0) {
            listActive = false;
            ((MenuItem) items.elementAt(selected)).action.run();
          }
          selected = index;
          if (selected < 0) selected = 0;
          if (selected >= items.size()) selected = items.size() - 1;
        }
      }
      if (moved) {
        // The selected row is kept two rows below the top; for example, row 4 at lineHeight 18
        // gives 72 - 36 = 36.
        subTarget = selected * GameScreen.lineHeight - (2 * GameScreen.lineHeight);
        if (subTarget > subMax) subTarget = subMax;
        if (subTarget < 0) subTarget = 0;
        // When the selection wraps to the first or last row, the offset jumps straight to the
        // target instead of sliding there.
        if (selected == itemCount - 1 || selected == 0) {
          subOffset = subTarget;
        }
      }
    }
    // Confirm or cancel
    if (GameCanvas.pressedKeys[5] || GameCanvas.pressedKeys[12]) {
      // Keys 5 and 12 confirm in either layout; the action runs after listActive is cleared.
      listActive = false;
      GameCanvas.pressedKeys[5] = false;
      GameCanvas.pressedKeys[12] = false;
      ((MenuItem) items.elementAt(selected)).action.run();
    } else if (GameCanvas.pressedKeys[13]) { // BACK
      listActive = false;
      visible = false;
      GameCanvas.pressedKeys[13] = false;
    }
    // Each of the three soft-key rectangles closes the list on release; only the first two also
    // run the selected action.
    if (GameCanvas.pointerUp) {
      for (int i = 0; i < 3; i++) {
        if (GameCanvas.isPointerInRect(GameScreen.softKeyButtons[i].x, GameScreen.softKeyButtons[i].y, 40, 22)) {
          listActive = false;
          if (i < 2) {
            ((MenuItem) items.elementAt(selected)).action.run();
          }
        }
      }
    }
  }
  /**
   * Main render dispatcher: draws horizontal panel when visible, vertical
   * panel when not.
   */
  public final void paint(Graphics g) {
    // Everything is shifted by the slide-in offset. The later full translation reset cancels this
    // for the bottom bar.
    g.translate(slideX, 0);
    int index;
    ScreenPoint screenPoint;
    if (visible) {
      g.translate(originX - itemHeight * itemCount / 2, 0);
      if (itemCount * itemHeight > GameCanvas.screenWidth) {
        // For a wide strip the net shift becomes originX - centerX + 8, so the first cell starts
        // near the screen's left edge before scrolling.
        g.translate(itemHeight * itemCount / 2 - GameCanvas.centerX + 8, 0);
      }
      g.translate(-scrollOffset, 0);
      // The frame extends 8 px past the cells on each side.
      Drawer.drawFilledFrame(g, -8, originY, itemHeight * itemCount + 16, itemHeight + 9);
      Drawer.drawSquare(g, selected * itemHeight, originY + 4, itemHeight);
      MenuItem item = (MenuItem) items.elementAt(selected);
      // The selected item's label is drawn above the strip.
      Font2.drawString(g, item.text, selected * itemHeight + 11, originY - 15, 0xFFFF00, 0, 1);
      // The returned point is used as a range of item indices: x is the first to draw and y is the
      // end, exclusive.
      screenPoint = GameCanvas.makeCursor(scrollOffset - 10, itemHeight, itemCount, 1,
              GameCanvas.screenWidth + 20);
      for (index = screenPoint.x; index < screenPoint.y; index++) {
        item = (MenuItem) items.elementAt(index);
        item.paint(g, index * itemHeight + itemHeight / 2,
                originY + 4 + itemHeight / 2);
      }
      // The translation is reset to zero so the bottom bar is drawn in screen coordinates.
      g.translate(-g.getTranslateX(), -g.getTranslateY());
      // Draw filled bottom bar
      int barY = GameCanvas.screenHeight - GameCanvas.bottomMargin;
      g.setColor(Drawer.frameColors[0]);
      g.fillRect(0, barY, GameCanvas.screenWidth, GameCanvas.bottomMargin);
      // Draw highlight lines
      g.setColor(Drawer.frameColors[1]);
      g.drawLine(0, barY + 1, GameCanvas.screenWidth, barY + 1);
      // Draw shadow line
      g.setColor(Drawer.frameColors[2]);
      g.drawLine(0, barY, GameCanvas.screenWidth, barY);
      // These two soft-key labels are positioned in line with the soft-key hit areas handled in
      // handleInput.
      Font2.drawStringColor(g, "Không", GameCanvas.screenWidth - 5,
              GameCanvas.screenHeight - 18, Drawer.barColors[0], 9);
      Font2.drawStringColor(g, "Chọn", GameCanvas.centerX,
              GameCanvas.screenHeight - 17, Drawer.barColors[0], 1);
    } else if (itemCount != 0) {
      // This layout ignores slideX, because the translation is cleared first.
      g.translate(-g.getTranslateX(), -g.getTranslateY());
      // Draw filled frame (vertical list box)
      Drawer.drawFrame(g, originX - 2, baseY - 7, itemHeight + 4,
              listHeight + 15);
      // item render
      g.translate(originX + 3, baseY + 1);
      // clip
      g.setClip(0, 0, itemHeight - 4, (listHeight - 2));
      // Rows scroll by subOffset under a clip sized to the visible rows.
      g.translate(0, -subOffset);
      for (int i = 0; i < itemCount; i++) {
        String itemName = ((MenuItem) items.elementAt(i)).text;
        // Only the selected row gets a filled background and an outline.
        if (i == selected) {
          g.setColor(Drawer.headerColor);
          g.fillRect(0, i * GameScreen.lineHeight + 1, itemHeight - 5, GameScreen.lineHeight);
          g.setColor(0x3887C0);
          g.drawRect(0, i * GameScreen.lineHeight + 1, itemHeight - 5, GameScreen.lineHeight);
          Font2.drawStringColor(g, itemName, 3, 4 + i * GameScreen.lineHeight,
                  Drawer.barColors[2], 0);
        } else {
          Font2.drawStringColor(g, itemName, 3, 4 + i * GameScreen.lineHeight,
                  Drawer.barColors[1], 0);
        }
      }
      g.translate(-g.getTranslateX(), -g.getTranslateY());
      // The full-screen clip is restored so later drawing is not cut to the list box.
      g.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
      // Draw filled bottom bar
      int barY = GameCanvas.screenHeight - GameCanvas.bottomMargin;
      g.setColor(Drawer.frameColors[0]);
      g.fillRect(0, barY, GameCanvas.screenWidth, GameCanvas.bottomMargin);
      // Draw highlight lines
      g.setColor(Drawer.frameColors[1]);
      g.drawLine(0, barY + 1, GameCanvas.screenWidth, barY + 1);
      // Draw shadow line
      g.setColor(Drawer.frameColors[2]);
      g.drawLine(0, barY, GameCanvas.screenWidth, barY);
      Font2.drawStringColor(g, "Không", GameCanvas.screenWidth - 5, GameCanvas.screenHeight - 16, Drawer.barColors[0], 9);
      Font2.drawStringColor(g, "Chọn", 15, GameCanvas.screenHeight - 15, Drawer.barColors[0], 5);
    }
  }
  /**
   * Advance the slide-in and scroll animations.
   * Spring-damped scroll tweening for horizontal/vertical scroll offsets,
   * sub-menu offset, and base Y position.
   */
  public final void updateScroll() {
    // Halving moves slideX from 320 to 160, 80 and so on down to 1, and then to 0, because (0 - 1)
    // >> 1 is -1.
    if (slideX != 0) slideX += (0 - slideX) >> 1;
    // For -1 the arithmetic shift of 1 is 0, so the value would never change; it is snapped to
    // zero.
    if (slideX == -1) slideX = 0;
    ChoiceList list = this;
    if (list.scrollOffset != list.scrollTarget) {
      // The force is four times the gap and the offset moves by velocity / 16, so each frame
      // covers about a quarter of the gap. For example, a gap of 100 gives a velocity of 400 and a
      // step of 25.
      list.scrollForce = (list.scrollTarget - list.scrollOffset) << 2;
      list.scrollVelocity += list.scrollForce;
      // Horizontal scroll.
      list.scrollOffset += list.scrollVelocity >> 4;
      // Masking keeps the remainder in sixteenths for the next frame. For negative velocity, -100
      // >> 4 is -7 and -100 & 15 is 12, so no distance is lost.
      list.scrollVelocity &= 15;
    }
    if (list.subOffset != list.subTarget) {
      list.subForce = (list.subTarget - list.subOffset) << 2;
      list.subVelocity += list.subForce;
      // Sub-menu scroll.
      list.subOffset += list.subVelocity >> 4;
      list.subVelocity &= 15;
    }
    list = this;
    if (list.visible) {
      // Pull the horizontal scroll target back within bounds when close enough.
      if (Math.abs(list.scrollTarget - list.scrollOffset) < 15 && list.scrollOffset < 0) {
        list.scrollTarget = 0;
      }
      if (Math.abs(list.scrollTarget - list.scrollOffset) < 10 && list.scrollOffset > list.maxScroll) {
        list.scrollTarget = list.maxScroll;
      }
    }
    // Slide Y position toward the target.
    if (list.baseY > list.originY) {
      // The step is a quarter of the remaining distance, with a minimum of 1.
      int step = list.baseY - list.originY >> 2;
      if (step <= 0)
        step = 1;
      // Slide toward destination by quarter distance (min 1).
      list.baseY -= step;
    }
    // baseY is then set to originY, so after every call it equals originY.
    list.baseY = list.originY;
  }
  /**
   * Init constants.
   */
  public static void cinitclone() {
    // The class's static block calls this, so these values are in place before the constructor
    // reads rowGap.
    cellSize = 24;
    cellOffset = 0;
    rowGap = 18;
  }
  public static void clears() {
    // After this, rowGap is zero until cinitclone runs again, which changes the panelTop that a
    // new instance computes.
    listActive = false;
    cellSize = 0;
    cellOffset = 0;
    rowGap = 0;
    initialized = false;
    panelTop = 0;
  }
}
