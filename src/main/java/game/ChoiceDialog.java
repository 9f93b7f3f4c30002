/*
 * Shows a centred box of word-wrapped text with one button row at its bottom. The button label is
 * either the selected entry of a MenuItem choice list or, with no choices, the given item's own
 * text. show sizes and positions the box and resets the selection, so it must run before paint or
 * update. The chosen option's action is copied into leftBar, so activating the button runs the
 * action of the choice on screen. update cycles choices or fires the action from keys and taps,
 * and paint draws the result.
 */
package game;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import farm.main.GameCanvas;

public final class ChoiceDialog
extends Screen {
    /**
     * Wrapped text rows set by show; paint skips empty rows.
     */
    private String[] lines;
    private Vector options = new Vector();
    private int selectedIndex = 0;
    private int width;
    private int height;
    private int x;
    private int y;
    public boolean showArrow = false;
    /**
     * Size of options cached at the end of show; scroll and paint use it rather than re-reading
     * the vector.
     */
    private int optionCount = 0;
    private static Sprite arrowIcon;
    /**
     * Flips between 2 and 0 on every paint that has more than one option, and is passed to
     * drawPanel as its last argument.
     */
    private int blinkFrame = 2;

    public final void show(String text, MenuItem item, Vector choices) {
        this.width = GameCanvas.threeQuartersWidth;
        this.lines = Font2.arialBoldFont.wrapText(text, this.width - 16);
        // Each wrapped row adds 15 and margins plus the button row add 30, with a floor of 55: one
        // row gives 45, raised to 55, and three rows give 75.
        this.height = 30 + 15 * this.lines.length;
        if (this.height < 55) {
            this.height = 55;
        }
        this.x = GameCanvas.centerX - this.width / 2;
        this.y = GameCanvas.centerY - this.height / 2;
        this.leftBar = null;
        this.leftBar = item;
        this.selectedIndex = 0;
        if (choices != null) {
            if (this.options != null) {
                this.options.removeAllElements();
                this.options = null;
            }
            this.options = choices;
            // selectedIndex was just reset to 0, so the button starts with the first choice's
            // action; choices must therefore hold at least one MenuItem.
            item.action = ((MenuItem)choices.elementAt(this.selectedIndex)).action;
        } else {
            // With no choices the list is emptied, so optionCount becomes 0 and paint shows item's
            // own text.
            this.options.removeAllElements();
        }
        this.optionCount = this.options.size();
    }

    @Override
    public final void paint(Graphics g) {
        super.paint(g);
        Drawer.drawFilledFrame(g, this.x, this.y, this.width, this.height);
        if (this.showArrow) {
            arrowIcon.paint(GameCanvas.centerX - 10, this.y + this.height - 30, 3, g);
        }
        int btnY = this.y + this.height - 20;
        if (this.optionCount > 0) {
            MenuItem menuItem = (MenuItem)this.options.elementAt(this.selectedIndex);
            Font2.drawStringColor(g, menuItem.text, GameCanvas.centerX, btnY, Drawer.barColors[0], 1);
            if (this.optionCount > 1) {
                int textW = Font2.arialBoldFont.stringWidth(menuItem.text);
                // The panel is 15 pixels wider than the label on each side and is drawn only when
                // there is more than one option to cycle.
                Drawer.drawPanel(g, GameCanvas.centerX - textW / 2 - 15, btnY, textW + 30, this.blinkFrame);
                this.blinkFrame = 2 - this.blinkFrame;
            }
        } else if (this.leftBar != null) {
            Font2.drawStringColor(g, ((MenuItem)this.leftBar).text, GameCanvas.centerX, btnY, Drawer.barColors[0], 1);
        }
        int textY = this.y + 5;
        int i = 0;
        while (i < this.lines.length) {
            // Empty rows take up no vertical space.
            if (this.lines[i].length() > 0) {
                Font2.drawString(g, this.lines[i], GameCanvas.centerX, textY, 0xFFFF00, 0, 1);
                textY += 15;
            }
            ++i;
        }
    }

    // moves the selection by step, wrapping around at both ends
    private void scroll(int step) {
        if (this.optionCount > 0) {
            this.selectedIndex += step;
            // With 3 options, stepping back from 0 gives 2 and stepping forward from 2 gives 0.
            if (this.selectedIndex < 0) {
                this.selectedIndex = this.optionCount - 1;
            }
            if (this.selectedIndex >= this.optionCount) {
                this.selectedIndex = 0;
            }
            MenuItem menuItem = (MenuItem)this.options.elementAt(this.selectedIndex);
            // Keeps the button's action in step with the visible choice.
            this.leftBar.action = menuItem.action;
        }
    }

    @Override
    public final void update() {
        if (GameCanvas.pressedKeys[4]) {
            // The flag is cleared here, so each press moves the selection by one step only.
            GameCanvas.pressedKeys[4] = false;
            this.scroll(-1);
        } else if (GameCanvas.pressedKeys[6]) {
            GameCanvas.pressedKeys[6] = false;
            this.scroll(1);
        }
        if (GameCanvas.pointerUp) {
            int textW = 0;
            if (this.options != null && this.options.size() > 0) {
                MenuItem menuItem = (MenuItem)this.options.elementAt(this.selectedIndex);
                // The hit area is the label width plus 17 pixels, centred on the screen like the
                // label.
                textW = Font2.arialBoldFont.stringWidth(menuItem.text) + 17;
            } else if (this.leftBar != null) {
                textW = Font2.arialBoldFont.stringWidth(((MenuItem)this.leftBar).text) + 17;
            }
            int btnY = this.y + this.height - 20;
            // A tap on the label runs the current action; any other tap in the full-width button
            // row falls through to the cycling check.
            if (this.leftBar != null && GameCanvas.isPointerInRect(GameCanvas.centerX - textW / 2, btnY, textW, 20)) {
                this.leftBar.action.run();
            } else if (GameCanvas.isPointerInRect(this.x, btnY, this.width, 20)) {
                // a tap left or right of the button label cycles the options
                int delta = GameCanvas.centerX - GameCanvas.pointerX;
                // delta is positive for taps left of centre: more than half the hit width to the
                // left steps back, and that far to the right steps forward.
                if (delta > textW / 2) {
                    this.scroll(-1);
                } else if (delta < -textW / 2) {
                    this.scroll(1);
                }
            }
        }
        super.update();
    }

    public static void cinitclone() {
        arrowIcon = new Sprite(Assets.instance.imageN, 16, 16);
    }

    public static void clears() {
        arrowIcon = null;
    }

    static {
        // Runs once when the class loads, registering it and creating the shared arrow sprite.
        Static.regClass(31);
        ChoiceDialog.cinitclone();
    }
}
