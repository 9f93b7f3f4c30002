/*
 * Runs a modal three-field form over the scene that was current when it opened, and sends an old
 * and a new password through LongVuongMidlet.sendSMS. getInstance shares one screen and blanks
 * every field, and show records the parent and binds the soft keys. Each frame, update advances
 * the parent and slides the fields into place. handleInput moves the selection by touch or by the
 * up and down keys, and paint draws the parent first, then the panel, labels and fields. onHide
 * unbinds the commands and shows the parent again.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

import main.GameCanvas;
import main.LongVuongMidlet;

public final class ChangePasswordScreen extends BaseScreen {

    /**
     * Single shared screen; clears() drops it so the next getInstance builds a fresh one.
     */
    private static ChangePasswordScreen instance;
    ChatInput[] items;
    /**
     * One label per field, drawn beside items[i], so its length must not exceed items.length.
     */
    private String[] labels = new String[]{"MK c\u0169", "MK m\u1edbi", "Nh\u1eadp l\u1ea1i"};
    private int itemX;
    private int itemY;
    /**
     * Index of the selected field, kept in 0..items.length-1 by the key handling.
     */
    private int selectedIndex3 = 0;
    private MenuItem closeButton;
    private MenuItem changeButton;

    static {
        Static.regClass(35);
        cinitclone();
    }

    public static ChangePasswordScreen getInstance() {
        if (instance == null) {
            instance = new ChangePasswordScreen();
        }

        // Every call blanks all three fields, so reopening the screen never shows earlier input.
        int count = instance.items.length;
        for (int i = 0; i < count; ++i) {
            ChatInput item = instance.items[i];
            item.setText("");
        }

        return instance;
    }

    public final void show() {
        parent = GameCanvas.currentScene;

        // The right soft key starts on the first field's command; handleInput rebinds it when the
        // selection moves.
        rightCommand = items[0].command;
        leftCommand = closeButton;
        centerCommand = changeButton;

        super.show();
    }

    public ChangePasswordScreen() {
        int i;
        // Screens wider than 160 px get a panel of panelWidth, centred both ways; narrower ones
        // use the full width at y 10. In paint, pageSize, pageOffset, pageCount and pageIndex
        // serve as x, y, width and height.
        if (GameCanvas.screenWidth > 160) {
            pageCount = GameCanvas.panelWidth;
            pageSize = (GameCanvas.screenWidth - pageCount) / 2;
            // Height fits four rows plus margins: with rowHeight 14 it is 16*4+10+30 = 104.
            pageIndex = (rowHeight + 2) * 4 + 10 + 30;
            pageOffset = (GameCanvas.screenHeight - pageIndex) / 2;
        } else {
            pageCount = GameCanvas.screenWidth;
            pageSize = 0;
            pageIndex = (rowHeight + 2) * 4 + 10 + 30;
            pageOffset = 10;
        }

        // itemX becomes every field's targetX; itemY is the x that each field's currentX settles
        // on in update.
        itemX = pageCount - 80;
        itemY = pageSize + 70;

        // With rowHeight 14 the fields sit 23, 41 and 59 px below pageOffset: 15 plus half a row,
        // then rowHeight+4 apart.
        int y = pageOffset + 15 + (rowHeight + 2) / 2;

        items = new ChatInput[3];
        for (i = 0; i < 3; ++i) {
            items[i] = new ChatInput();
            items[i].posY = y;
            items[i].targetX = itemX;
            items[i].width = rowHeight + 2;
            items[i].setType(2);
            items[i].selected = false;
            y += rowHeight + 4;
        }

        // Only the first field starts selected, matching selectedIndex3 = 0.
        items[0].selected = true;

        // Wide screens get the long button text and narrow ones a short form; the center key runs
        // ChangePasswordAction and the left key GcAction.
        changeButton = new MenuItem(GameCanvas.screenWidth > 160 ? "\u0110\u1ed5i m\u1eadt kh\u1ea9u" : "\u0110\u1ed5i MK", new ChangePasswordAction(this));
        closeButton = new MenuItem("\u0110\u00f3ng", new GcAction(this));
    }

    public final void onHide() {
        centerCommand = null;
        rightCommand = null;
        this.leftCommand = null;

        // Turns off the shared GameCanvas.shakeEffect before the parent scene is shown again.
        MapScroller shakeEffect = GameCanvas.shakeEffect;
        shakeEffect.active = false;
        parent.show();
    }

    public final void update() {
        // The parent scene keeps updating underneath the form.
        parent.update();
        for (int i = 0; i < 3; ++i) {
            ChatInput item = items[i];
            // slide each field halfway toward its resting x position
            if (item.currentX != itemY) {
                // Closes half the remaining gap, rounded up, each frame: from 0 toward 100 the x
                // goes 50, 75, 88, 94 and so on.
                item.currentX += itemY - item.currentX + 1 >> 1;
            }
            item.update();
        }
    }

    public final void handleInput() {
        int i;
        ChatInput item;

        // On touch release, the field whose area holds the pointer is selected and takes the right
        // soft key, and every other field is deselected.
        if (GameCanvas.pointerJustReleased) {
            int count = items.length;
            for (i = 0; i < count; ++i) {
                item = items[i];
                if (GameCanvas.isInsideArea(item.currentX, item.posY, item.targetX, item.width)) {
                    selectedIndex3 = i;
                    item.selected = true;
                    rightCommand = item.command;
                } else {
                    item.selected = false;
                }
            }
        }

        // Keys 2 and 8 step the selection up or down with wrap-around, e.g. up from field 0 goes
        // to field 2.
        if (GameCanvas.keyPressed[2]) {
            selectedIndex3--;
            if (selectedIndex3 < 0) {
                selectedIndex3 = items.length - 1;
            }
        } else if (GameCanvas.keyPressed[8]) {
            selectedIndex3++;
            if (selectedIndex3 >= items.length) {
                selectedIndex3 = 0;
            }
        }

        // Key state is cleared before the base handler runs. Only the newly chosen field stays
        // selected, and its command goes to the right soft key.
        if (GameCanvas.keyPressed[2] || GameCanvas.keyPressed[8]) {
            GameCanvas.clearKeys();
            int count = items.length;
            for (i = 0; i < count; ++i) {
                item = items[i];
                if (selectedIndex3 == i) {
                    item.selected = true;
                    rightCommand = item.command;
                }
                item.selected = selectedIndex3 == i;
            }
        }

        super.handleInput();
    }

    /**
     * Gives the slot value to every selected field before the base class handles it.
     */
    @Override
    public final void onSlotChanged(int slot) {
        int count = items.length;
        for (int i = 0; i < count; ++i) {
            if (items[i].selected) {
                items[i].setValue(slot);
            }
        }

        super.onSlotChanged(slot);
    }

    /**
     * Paint resets the translation so the panel is placed in screen coordinates. The clip lets the
     * panel's edge spill 2 px past its bounds, and labels sit 10 px in and 4 px below each field's
     * posY.
     */
    @Override
    public final void paint(Graphics graphics) {
        int x;
        int y;

        parent.paint(graphics);
        graphics.translate(-graphics.getTranslateX(), -graphics.getTranslateY());
        graphics.setClip(pageSize - 2, pageOffset - 2, pageCount + 6, pageIndex + 6);

        ChatPanel.drawPanel(graphics, pageSize, pageOffset, pageCount, pageIndex);

        x = pageSize + pageCount / 2;
        y = pageOffset + 5;

        Font2.drawShadowedString(graphics, "\u0110\u1ed5i m\u1eadt kh\u1ea9u", x, y, ChatPanel.textColors[0], ChatPanel.textShadowColors[0], 1);

        int labelCount = labels.length;
        for (int i = 0; i < labelCount; ++i) {
            Font2.drawShadowedString(graphics, labels[i], pageSize + 10, items[i].posY + 4, ChatPanel.textColors[1], ChatPanel.textShadowColors[1], 4);
        }

        int itemCount = items.length;
        for (int i = 0; i < itemCount; i++) {
            items[i].paint(graphics);
        }

        super.paint(graphics);
    }

    /**
     * Both strings go to sendSMS unchanged, with success and failure actions bound to this screen
     * as callbacks.
     */
    public final void sendChangeRequest(String oldPassword, String newPassword) {
        LongVuongMidlet.sendSMS(oldPassword,
                newPassword,
                new SendSmsSuccessAction(this),
                new SendSmsFailedAction(this));
    }

    /**
     * Package accessor for the field array, for classes holding only a screen reference.
     */
    static ChatInput[] getItems(ChangePasswordScreen screen) {
        return screen.items;
    }

    public static void cinitclone() {}

    public static void clears() {
        instance = null;
    }
}
