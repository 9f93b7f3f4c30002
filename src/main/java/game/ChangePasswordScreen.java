/*
 * A panel with three FriendRow input rows, drawn over whatever scene was current when it was
 * shown. getInstance reuses one instance and empties every row on each fetch. show then takes the
 * current scene as parent and sets the soft keys. Each frame, update and paint run the parent
 * first so the panel sits on top, and rows slide into place. Focus moves by tapping or by the up
 * and down keys, and typed keys go to the focused row. onHide clears the soft keys, stops the
 * scroller and shows the parent again.
 */
package game;

import farm.main.LongVuongMidlet;

import javax.microedition.lcdui.Graphics;

public final class ChangePasswordScreen
extends GameScreen {
    /**
     * Shared instance, built lazily by getInstance; clears() drops it so the next call builds a
     * fresh one.
     */
    private static ChangePasswordScreen instance;
    private FriendRow[] passwordFields;
    private String[] menuLabels;
    /**
     * Holds the width given to every row, not a y position: the panel width less 80.
     */
    private int fieldY;
    /**
     * Resting x of every row, 70 px into the panel; update slides rows toward it.
     */
    private int fieldX;
    /**
     * Index 0 to 2 of the focused row; up and down wrap at both ends.
     */
    private int selectedIndex = 0;
    private MenuItem closeCommand;
    private MenuItem changeCommand;

    public static ChangePasswordScreen getInstance() {
        if (instance == null) {
            instance = new ChangePasswordScreen();
        }
        // Runs on every fetch, not only on creation, so reopening the screen starts with empty
        // rows.
        for (int i = instance.passwordFields.length, j = 0; j < i; ++j) {
            FriendRow friendRow = instance.passwordFields[j];
            friendRow.setText("");
        }
        return instance;
    }

    @Override
    public final void show() {
        this.parent = farm.main.GameCanvas.currentScene;
        // The middle soft key comes from row 0 whichever row is focused at the time.
        this.middleSoftKey = this.passwordFields[0].cursorImage;
        this.leftSoftKey = this.closeCommand;
        this.rightSoftKey = this.changeCommand;
        super.show();
    }

    public ChangePasswordScreen() {
        this.menuLabels = new String[]{"MK c\u0169", "MK m\u1edbi", "Nh\u1eadp l\u1ea1i"};
        if (farm.main.GameCanvas.screenWidth > 160) {
            this.panelWidth = farm.main.GameCanvas.threeQuartersWidth;
            this.panelX = (farm.main.GameCanvas.screenWidth - this.panelWidth) / 2;
            // Room for four rows of lineHeight+2 plus 40 px of margins, e.g. lineHeight 14 gives
            // 4*16+40 = 104.
            this.panelHeight = 4 * (this.lineHeight + 2) + 10 + 30;
            this.panelY = (farm.main.GameCanvas.screenHeight - this.panelHeight) / 2;
        } else {
            this.panelWidth = farm.main.GameCanvas.screenWidth;
            this.panelX = 0;
            this.panelHeight = 4 * (this.lineHeight + 2) + 10 + 30;
            this.panelY = 10;
        }
        // Rows start 70 px into the panel and span panelWidth-80, leaving 10 px on the right; the
        // labels painted at panelX+10 use the left 70 px.
        this.fieldY = this.panelWidth - 80;
        this.fieldX = this.panelX + 70;
        // First row sits 15 px plus half a row below the panel top, and each later row is
        // lineHeight+4 lower; with lineHeight 14 the rows are at panelY+23, +41 and +59.
        int n = this.panelY + 15 + (this.lineHeight + 2) / 2;
        this.passwordFields = new FriendRow[3];
        for (int i = 0; i < 3; ++i) {
            this.passwordFields[i] = new FriendRow();
            this.passwordFields[i].posY = n;
            this.passwordFields[i].width = this.fieldY;
            this.passwordFields[i].height = this.lineHeight + 2;
            this.passwordFields[i].setMode(2);
            this.passwordFields[i].focused = false;
            n += this.lineHeight + 4;
        }
        // Only row 0 starts focused, matching selectedIndex 0.
        this.passwordFields[0].focused = true;
        this.changeCommand = new MenuItem(farm.main.GameCanvas.screenWidth > 160 ? "\u0110\u1ed5i m\u1eadt kh\u1ea9u" : "\u0110\u1ed5i MK", new ChangePasswordAction(this));
        this.closeCommand = new MenuItem("\u0110\u00f3ng", new GcCommand(this));
    }

    public final void onHide() {
        this.rightSoftKey = null;
        this.middleSoftKey = null;
        this.leftSoftKey = null;
        farm.main.GameCanvas.scroller.active = false;
        this.parent.show();
    }

    @Override
    public final void update() {
        // The scene underneath keeps running while the panel is open.
        this.parent.update();
        for (int i = 0; i < 3; ++i) {
            FriendRow friendRow = this.passwordFields[i];
            // slide each field halfway toward its resting x position
            if (friendRow.posX != this.fieldX) {
                // Coming from the left, the +1 rounds each half step up so a row lands exactly on
                // the target: from 0 to 70 it moves 35, 18, 9, 4, 2, 1, 1.
                friendRow.posX += this.fieldX - friendRow.posX + 1 >> 1;
            }
            friendRow.update();
        }
    }

    @Override
    public final void handleInput() {
        int n;
        FriendRow friendRow;
        if (farm.main.GameCanvas.pointerUp) {
            n = this.passwordFields.length;
            for (int i = 0; i < n; ++i) {
                friendRow = this.passwordFields[i];
                // A tap focuses the row under it and unfocuses the others; a tap outside every row
                // unfocuses all three, and selectedIndex keeps its old value.
                if (farm.main.GameCanvas.isPointerInRect(friendRow.posX, friendRow.posY, friendRow.width, friendRow.height)) {
                    this.selectedIndex = i;
                    friendRow.focused = true;
                    this.middleSoftKey = friendRow.cursorImage;
                    continue;
                }
                friendRow.focused = false;
            }
        }
        if (farm.main.GameCanvas.pressedKeys[2]) {
            --this.selectedIndex;
            if (this.selectedIndex < 0) {
                this.selectedIndex = this.passwordFields.length - 1;
            }
        } else if (farm.main.GameCanvas.pressedKeys[8]) {
            ++this.selectedIndex;
            if (this.selectedIndex >= this.passwordFields.length) {
                this.selectedIndex = 0;
            }
        }
        // Focus is re-applied only after an up or down press, and that press is cleared before the
        // base class handles input.
        if (farm.main.GameCanvas.pressedKeys[2] || farm.main.GameCanvas.pressedKeys[8]) {
            farm.main.GameCanvas.clearPressedKeys();
            n = this.passwordFields.length;
            for (int i = 0; i < n; ++i) {
                friendRow = this.passwordFields[i];
                if (this.selectedIndex == i) {
                    friendRow.focused = true;
                    this.middleSoftKey = friendRow.cursorImage;
                }
                friendRow.focused = this.selectedIndex == i;
            }
        }
        super.handleInput();
    }

    @Override
    public final void onCommand(int keyCode) {
        int n = this.passwordFields.length;
        for (int i = 0; i < n; ++i) {
            // Keys go to every focused row; after a tap on empty space no row is focused, so keys
            // reach only super.onCommand.
            if (!this.passwordFields[i].focused) continue;
            this.passwordFields[i].onKey(keyCode);
        }
        super.onCommand(keyCode);
    }

    @Override
    public final void paint(Graphics graphics) {
        this.parent.paint(graphics);
        // Undoes any translation left by the parent's paint, so panel coordinates are absolute
        // screen coordinates.
        graphics.translate(-graphics.getTranslateX(), -graphics.getTranslateY());
        // Clip covers the panel with a 2 px margin above and left and 4 px below and right, so the
        // frame border is not cut.
        graphics.setClip(this.panelX - 2, this.panelY - 2, this.panelWidth + 6, this.panelHeight + 6);
        Drawer.drawFilledFrame(graphics, this.panelX, this.panelY, this.panelWidth, this.panelHeight);
        Font2.drawString(graphics, "\u0110\u1ed5i m\u1eadt kh\u1ea9u", this.panelX + this.panelWidth / 2, this.panelY + 5, Drawer.textColors[0], Drawer.shadowColors[0], 1);
        int n = this.menuLabels.length;
        for (int i = 0; i < n; ++i) {
            // Labels are matched to rows by index, so menuLabels must not be longer than
            // passwordFields.
            Font2.drawString(graphics, this.menuLabels[i], this.panelX + 10, this.passwordFields[i].posY + 4, Drawer.textColors[1], Drawer.shadowColors[1], 4);
        }
        n = this.passwordFields.length;
        for (int i = 0; i < n; ++i) {
            this.passwordFields[i].paint(graphics);
        }
        super.paint(graphics);
    }

    public final void sendSms(String string, String string2) {
        // The midlet does the sending; both callbacks are built around this screen.
        LongVuongMidlet.sendSMS(string, string2, new SendSuccessCommand(this), new SendFailCommand(this));
    }

    static {
        Static.regClass(35);
        ChangePasswordScreen.cinitclone();
    }


    public static void cinitclone() {
    }

    public static void clears() {
        instance = null;
    }

    static FriendRow[] getPasswordFields(ChangePasswordScreen changePasswordScreen) {
        return changePasswordScreen.passwordFields;
    }

}
