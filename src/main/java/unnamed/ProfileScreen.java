/*
 * Profile dialog drawn over the scene that was current when loadProfile ran. It shows five text
 * rows for a PlayerInfo's name, status, mobile, gender and friend setting, plus a sixth avatar
 * entry, followed by the avatar picture, experience and steal count. It is a lazily created
 * singleton: loadProfile fills the rows and shows the dialog, and handleInput moves focus. The
 * right soft key follows focus, switching to dedicated avatar, gender and friend buttons for rows
 * 5, 3 and 4. onSlotChanged writes values only into the text rows.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

import main.GameCanvas;

public final class ProfileScreen extends BaseScreen {

    private static ProfileScreen instance;
    /**
     * Set by loadProfile. paint reads it for the avatar, experience and steal count, so paint must
     * not run before a profile is loaded.
     */
    private PlayerInfo profile;
    /**
     * Six entries: 0 to 4 are text rows, and 5 is the avatar entry with its own fixed size.
     */
    private ChatInput[] menuItems;
    private String[] labels = new String[]{"H\u1ecd t\u00ean", "Status", "Mobile", "Gi\u1edbi t\u00ednh", "K\u1ebft b\u1ea1n", "Avatar"};
    private int itemX;
    private int itemY;
    /**
     * Focused entry, within 0..5, so keys can also reach the avatar entry.
     */
    private int selectedIndex2 = 0;
    MenuItem closeButton;
    private MenuItem avatarButton;
    private MenuItem changeButton;
    private MenuItem genderButton;
    private MenuItem friendButton;
    boolean initialized = false;

    static {
        Static.regClass(33);
        cinitclone();
    }

    public static ProfileScreen getInstance() {
        if (instance == null) {
            instance = new ProfileScreen();
        }
        return instance;
    }

    /**
     * leftCommand is first set to closeButton and then replaced at the end by a new Menu item, so
     * after loading, the left key opens the menu. A gender of 1 picks the first label and any
     * other value the second; refuseFriends works the same way.
     */
    public final void loadProfile(PlayerInfo profile) {
        this.profile = profile;
        parent = GameCanvas.currentScene;

        rightCommand = menuItems[0].command;
        leftCommand = closeButton;
        centerCommand = changeButton;

        menuItems[0].setText(profile.fullName);
        menuItems[1].setText(profile.status);
        menuItems[2].setText(profile.mobile);
        menuItems[3].setText(profile.gender == 1 ? "N\u1eef" : "Nam");

        if (this.profile.refuseFriends == 1) {
            menuItems[4].setText("Kh\u00f4ng \u0110\u1ed3ng \u00fd");
        } else {
            menuItems[4].setText("\u0110\u1ed3ng \u00fd");
        }

        leftCommand = new MenuItem("Menu", new MainMenuAction(this));
        super.show();
    }

    /**
     * Unlike the password dialog, this tests screenHeight, and both branches centre the panel
     * vertically. Example: rowHeight 14 gives height 16*8+40 = 168, which sits at y 76 on a 320
     * screen but at y -4 on a 160 screen.
     */
    public ProfileScreen() {
        int i;
        if (GameCanvas.screenHeight > 160) {
            pageCount = GameCanvas.panelWidth;
            pageSize = (GameCanvas.screenWidth - pageCount) / 2;
            pageIndex = (rowHeight + 2) * 8 + 10 + 30;
            pageOffset = (GameCanvas.screenHeight - pageIndex) / 2;
        } else {
            pageCount = GameCanvas.screenWidth;
            pageSize = 0;
            pageIndex = (rowHeight + 2) * 8 + 10 + 30;
            pageOffset = (GameCanvas.screenHeight - pageIndex) / 2;
        }

        // As in the password dialog, itemY is the resting currentX, and itemX becomes each text
        // row's targetX.
        itemX = pageCount - 75;
        itemY = pageSize + 70;

        int y = pageOffset + 15 + (rowHeight + 2) / 2;

        menuItems = new ChatInput[6];
        for (i = 0; i < 5; ++i) {
            menuItems[i] = new ChatInput();
            menuItems[i].posY = y;
            menuItems[i].targetX = itemX;
            menuItems[i].width = rowHeight + 2;
            // Row 2 gets input type 1, and the other text rows get type 0.
            if (i == 2) {
                menuItems[i].setType(1);
            } else {
                menuItems[i].setType(0);
            }
            menuItems[i].selected = false;
            y += rowHeight + 4;
        }

        // Avatar entry: placed one row below the fifth text row, with targetX 36, width 32 and no
        // type set.
        menuItems[5] = new ChatInput();
        menuItems[5].posY = y;
        menuItems[5].targetX = 36;
        menuItems[5].width = 32;

        menuItems[0].selected = true;

        changeButton = new MenuItem("Thay \u0111\u1ed5i", new ProfileSaveAction(this));
        closeButton = new MenuItem("\u0110\u00f3ng", new DisableFlagAction(this));
        avatarButton = new MenuItem("\u0110\u1ed5i Avatar", new AvatarChoiceAction(this));
        genderButton = new MenuItem("Ch\u1ecdn", new GenderChoiceAction(this));
        friendButton = new MenuItem("Ch\u1ecdn", new ConfirmChoiceAction(this));
    }

    public final void onHide() {
        centerCommand = null;
        rightCommand = null;
        this.leftCommand = null;

        MapScroller shakeEffect = GameCanvas.shakeEffect;
        shakeEffect.active = false;
        parent.show();
    }

    public final void update() {
        parent.update();
        for (int i = 0; i < 6; ++i) {
            ChatInput item = menuItems[i];
            // slide each field halfway toward its resting x position
            if (item.currentX != itemY) {
                // paint subtracts 5 from currentX each time it runs. If both run once per frame, a
                // field settles into a cycle about 4 to 10 pixels left of itemY, where this step
                // adds back exactly 5.
                item.currentX += itemY - item.currentX + 1 >> 1;
            }
            item.update();
        }
    }

    @Override
    public final void handleInput() {
        int i;
        ChatInput item;

        // A pointer release focuses any entry whose area it hits, including the avatar entry, and
        // unselects the others.
        if (GameCanvas.pointerJustReleased) {
            for (i = 0; i < menuItems.length; ++i) {
                item = menuItems[i];
                if (GameCanvas.isInsideArea(item.currentX, item.posY, item.targetX, item.width)) {
                    selectedIndex2 = i;
                    item.selected = true;
                    // Rows 5, 3 and 4 use the screen's own avatar, gender and friend buttons
                    // instead of the row's command.
                    if (i == 5) {
                        rightCommand = avatarButton;
                    } else if (i == 3) {
                        rightCommand = genderButton;
                    } else if (i == 4) {
                        rightCommand = friendButton;
                    } else {
                        rightCommand = item.command;
                    }
                } else {
                    item.selected = false;
                }
            }
        }

        // Key focus wraps across all six entries, so moving back from 0 reaches the avatar entry
        // at 5.
        if (GameCanvas.keyPressed[2]) {
            selectedIndex2--;
            if (selectedIndex2 < 0) {
                selectedIndex2 = menuItems.length - 1;
            }
        } else if (GameCanvas.keyPressed[8]) {
            selectedIndex2++;
            if (selectedIndex2 >= menuItems.length) {
                selectedIndex2 = 0;
            }
        }

        if (GameCanvas.keyPressed[2] || GameCanvas.keyPressed[8]) {
            GameCanvas.clearKeys();
            int count = menuItems.length;
            for (i = 0; i < count; ++i) {
                item = menuItems[i];
                if (selectedIndex2 == i) {
                    item.selected = true;
                    if (i == 5) {
                        rightCommand = avatarButton;
                    } else if (i == 3) {
                        rightCommand = genderButton;
                    } else if (i == 4) {
                        rightCommand = friendButton;
                    } else {
                        rightCommand = item.command;
                    }
                }
                item.selected = selectedIndex2 == i;
            }
        }

        super.handleInput();
    }

    @Override
    public final void onSlotChanged(int slot) {
        // Stops before the last entry, so the avatar entry never receives a slot value.
        int last = menuItems.length - 1;
        for (int i = 0; i < last; ++i) {
            if (menuItems[i].selected) {
                menuItems[i].setValue(slot);
            }
        }

        super.onSlotChanged(slot);
    }

    @Override
    public final void paint(Graphics graphics) {
        parent.paint(graphics);
        graphics.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
        ChatPanel.drawPanel(graphics, pageSize, pageOffset, pageCount, pageIndex);

        int titleY = pageOffset + 10;
        Font2.drawShadowedString(graphics, "Th\u00f4ng tin", pageSize + pageCount / 2, titleY, ChatPanel.textColors[0], ChatPanel.textShadowColors[0], 1);

        int labelCount = labels.length;
        // labels has six entries, one per menuItems row, and the two counts must stay equal.
        for (int i = 0; i < labelCount; ++i) {
            Font2.drawShadowedString(graphics, labels[i], pageSize + 10, menuItems[i].posY + 4, ChatPanel.textColors[1], ChatPanel.textShadowColors[1], 4);
        }

        int itemCount = menuItems.length;
        for (int i = 0; i < itemCount; ++i) {
            // Shifts every entry 5 pixels left on each paint, and update pulls it back toward
            // itemY.
            menuItems[i].currentX -= 5;
            menuItems[i].paint(graphics);
        }

        graphics.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
        int textX = pageSize + 10;
        // The stats are laid out from the fifth row. With posY 200, the avatar is drawn at y 225,
        // experience at 260 and steal count at 278.
        int y = menuItems[4].posY;

        y += 40;
        profile.paintAvatar(graphics, pageSize + 62, y - 15);
        y += 20;

        Font2.drawShadowedString(graphics, "Kinh nghi\u1ec7m: " + profile.experience, textX, y, ChatPanel.textColors[1], ChatPanel.textShadowColors[1], 4);
        y += 18;

        Font2.drawShadowedString(graphics, "\u0102n tr\u1ed9m: " + profile.stealCount, textX, y, ChatPanel.textColors[1], ChatPanel.textShadowColors[1], 4);

        super.paint(graphics);
    }

    /**
     * Returns the live array, so changes made through it reach the displayed rows.
     */
    static ChatInput[] getMenuItems(ProfileScreen screen) {
        return screen.menuItems;
    }

    static PlayerInfo getProfile(ProfileScreen screen) {
        return screen.profile;
    }

    public static void cinitclone() {}

    /**
     * The next getInstance rebuilds the screen from the current screen sizes, with no profile
     * loaded.
     */
    public static void clears() {
        instance = null;
    }
}
