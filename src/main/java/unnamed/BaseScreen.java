/*
 * Base class for the game's full-screen scenes. Each screen has three soft-key commands, and all
 * screens share static state: a top-bar message that scrolls, a badge count, the soft-key hit
 * positions, and a list of Effect layers drawn under a camera offset. show() makes a screen the
 * current scene. paint draws the badge and the soft-key bar, and handleInput sends taps and key
 * presses to the commands. While ChatPanel3 is open, its close, chat and delete buttons take the
 * place of the left, center and right commands, both when drawing and when handling input.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import main.GameCanvas;

public abstract class BaseScreen {
    public BaseScreen parent;

    public boolean active;

    /**
     * Set by cinitclone to the font height plus 6. For example, a 14-pixel font gives rows 20
     * pixels tall.
     */
    public static int rowHeight;
    public MenuItem leftCommand;

    public MenuItem centerCommand;

    protected MenuItem rightCommand;

    /**
     * Three top-left corners, for left, center and right. Each is the corner of a 40x22 hit box
     * along the bottom edge, and handleInput reads them.
     */
    public static Fish[] softKeys;

    protected int pageCount;
    protected int pageIndex;

    protected int pageSize;
    protected int pageOffset;

    // Static fields
    public static int tabIndex;
    public static int gridWidth;
    public static int gridHeight;
    public static int iconIndex;
    public static int itemIndex;
    public static int itemCount;
    public static int selectedIndex;
    public static int lastIndex;
    /**
     * Text that paintMessage scrolls across the top bar. It is set to null after one full pass.
     */
    public static String message;
    /**
     * Counts full passes of the message. Any nonzero value clears the message on the same call.
     */
    private static int scrollCount;
    private static int scrollX;
    private static int scrollWidth;
    /**
     * A count drawn in a corner by paint. Nothing is drawn while it is zero or negative.
     */
    public static int badgeCount;
    public int level;
    /**
     * Effect objects, drawn in vector order by paintLayers, so later ones appear on top.
     * updateLayers advances them and drops the dead ones.
     */
    public static Vector layers;
    public static int cameraY;
    public static int cameraX;

    // Static initializer
    static {
        // cinitclone fills the statics when the class loads. After clears() the soft keys and the
        // layer list are null until cinitclone runs again.
        Static.regClass(5);
        cinitclone();
    }

    public BaseScreen() {
        active = false;
        level = 0;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    /**
     * Pending keys are cleared before the switch, so a press meant for the previous scene is not
     * handled by this one.
     */
    public void show() {
        GameCanvas.clearKeys();
        GameCanvas.currentScene = this;
        GameCanvas.instance.setFullScreenMode(true);
    }

    public void paint(Graphics g) {
        int x = 0;
        int y = 0;

        // Translate graphics: x = -translateX, y = -translateY
        x -= g.getTranslateX();
        y -= g.getTranslateY();
        g.translate(x, y);

        // Set clip rectangle (0, 0, screenWidth, screenHeight)
        g.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);

        // If not LoginScreen and badgeCount > 0, draw badge
        if (!(this instanceof LoginScreen) && badgeCount > 0) {
            int badgeX;
            // Determine badge X based on whether a friend is visited
            if (FarmScreen.getInstance().visitedFriend != null) {
                badgeX = 20;
            } else {
                badgeX = GameCanvas.screenWidth - 20;
            }
            // Draw badge string with count
            Font2.drawStringEx(g, new StringBuffer().append(badgeCount).append(" ").toString(),
                    badgeX, 10, 16776960, 0, 10);
            // Draw big image above
            g.drawImage(GraphicsAssets.instance.bigImage, badgeX, 5, 0);
        }

        // If ChatPanel3 is open, draw its soft keys
        if (ChatPanel3.getInstance().isOpen) {
            ChatPanel.drawSoftKeys(g, ChatPanel3.getInstance().closeButton,
                    ChatPanel3.getInstance().chatButton,
                    ChatPanel3.getInstance().deleteButton);
        } else {
            // Otherwise draw regular soft keys
            ChatPanel.drawSoftKeys(g, leftCommand, centerCommand, rightCommand);
        }
    }

    /**
     * Each call moves the message 2 px left. On a 240-wide screen, a 100-px message starts at
     * x=240 and reaches -100 on the 170th call. That call wraps it back to the right edge and
     * bumps scrollCount, so the same call also clears the message. The text passes across exactly
     * once.
     */
    public static void paintMessage(Graphics g) {
        int x = 0;
        int y = 0;

        // Translate graphics: x = -translateX, y = -translateY
        x -= g.getTranslateX();
        y -= g.getTranslateY();
        g.translate(x, y);

        // Set clip rectangle (0, 0, screenWidth, screenHeight)
        g.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);

        // Draw scrolling message
        ChatPanel.drawTopBar(g);
        Font2.drawString(g, message,
                scrollX, GameCanvas.bottomMargin / 2,
                ChatPanel.buttonColors[0], 6);

        // Update scroll position leftwards
        scrollX -= 2;
        if (scrollX <= -scrollWidth) {
            scrollX = GameCanvas.screenWidth;
            scrollCount++;
        }

        if (scrollCount > 0) {
            scrollCount = 0;
            message = null;
        }
    }

    /**
     * Translates by -cameraX horizontally but by +cameraY vertically. translate adds to the
     * current translation rather than replacing it.
     */
    public static void paintLayers(Graphics g) {
        int x = -cameraX;
        int y = cameraY;

        // Translate graphics: x = -cameraX, y = cameraY
        g.translate(x, y);

        int size = layers.size();
        for (int i = 0; i < size; i++) {
            Effect effect = (Effect) layers.elementAt(i);
            effect.draw(g);
        }
    }

    public abstract void update();

    /**
     * The size is read again on each pass because removals shrink the list. After a removal, i is
     * stepped back so the element that moved into slot i is not skipped. For example, removing
     * index 2 moves the old index 3 to slot 2, and i goes 2, then 1, then 2 again.
     */
    public static void updateLayers() {
        int i = 0;
        while (i < layers.size()) {
            Effect effect = (Effect) layers.elementAt(i);
            effect.update();
            if (!effect.alive) {
                layers.removeElementAt(i);
                i--;
            }
            i++;
        }
    }

    /**
     * On pointer release, the tap point is checked against each of the three soft-key boxes. Key
     * flags 5, 12 and 13 are cleared as they are read, so each press fires its action once.
     */
    public void handleInput() {
        int i;

        if (GameCanvas.pointerJustReleased) {
            // Loop through three soft keys
            for (i = 0; i < 3; i++) {
                // The hit box is 40x22 from each stored corner. On a 240x320 screen, for example,
                // the right key covers x 200 to 240 and y 296 to 318.
                if (GameCanvas.isInsideArea(softKeys[i].x, softKeys[i].y, 40, 22)) {
                    switch (i) {
                        case 0:
                            // Left soft key
                            if (ChatPanel3.getInstance().isOpen) {
                                ChatPanel3.getInstance().closeButton.action.execute();
                            } else {
                                if (leftCommand != null && leftCommand.action != null) {
                                    leftCommand.action.execute();
                                }
                            }
                            break;
                        case 1:
                            // Center soft key
                            if (ChatPanel3.getInstance().isOpen) {
                                ChatPanel3.getInstance().chatButton.action.execute();
                            } else {
                                if (centerCommand != null && centerCommand.action != null) {
                                    centerCommand.action.execute();
                                }
                            }
                            break;
                        case 2:
                            // Right soft key
                            if (ChatPanel3.getInstance().isOpen) {
                                ChatPanel3.getInstance().deleteButton.action.execute();
                            } else {
                                if (rightCommand != null && rightCommand.action != null) {
                                    rightCommand.action.execute();
                                }
                            }
                            break;
                    }
                }
            }
        }

        // Key presses
        if (GameCanvas.keyPressed[5]) { // Fire key
            GameCanvas.keyPressed[5] = false;
            if (ChatPanel3.getInstance().isOpen) {
                ChatPanel3.getInstance().chatButton.action.execute();
            } else {
                if (centerCommand != null && centerCommand.action != null) {
                    centerCommand.action.execute();
                }
            }
        }

        if (GameCanvas.keyPressed[12]) { // Left soft key
            GameCanvas.keyPressed[12] = false;
            if (ChatPanel3.getInstance().isOpen) {
                ChatPanel3.getInstance().closeButton.action.execute();
            } else {
                if (leftCommand != null && leftCommand.action != null) {
                    leftCommand.action.execute();
                }
            }
        }

        if (GameCanvas.keyPressed[13]) { // Right soft key
            GameCanvas.keyPressed[13] = false;
            if (ChatPanel3.getInstance().isOpen) {
                ChatPanel3.getInstance().deleteButton.action.execute();
            } else {
                if (rightCommand != null && rightCommand.action != null) {
                    rightCommand.action.execute();
                }
            }
        }
    }

    /**
     * Empty hook that a subclass can override.
     */
    public void onSlotChanged(int slot) {
    }

    /**
     * Replaces any message already scrolling. The width is measured once here, and the message
     * starts just past the right edge.
     */
    public static void showMessage(String msg) {
        message = msg;
        scrollCount = 0;
        scrollWidth = Font2.font.stringWidth(msg);
        scrollX = GameCanvas.screenWidth;
    }

    /**
     * The soft-key positions are computed from the screen size at the time this runs. On a 240x320
     * screen the left key is at (0,296), the center key at (centerX-20,296) and the right key at
     * (200,296).
     */
    public static void cinitclone() {
        rowHeight = Font2.font.height() + 6;
        softKeys = new Fish[3];
        message = null;
        scrollCount = 0;
        scrollX = 0;
        badgeCount = 0;
        layers = new Vector();
        cameraY = 0;
        cameraX = 0;

        // Initialize soft key positions
        softKeys[0] = new Fish(0, GameCanvas.screenHeight - 24);
        softKeys[1] = new Fish(GameCanvas.centerX - 20, GameCanvas.screenHeight - 24);
        softKeys[2] = new Fish(GameCanvas.screenWidth - 40, GameCanvas.screenHeight - 24);
    }

    /**
     * Zeroes or nulls every static field, including the grid and index fields that cinitclone
     * leaves alone.
     */
    public static void clears() {
        rowHeight = 0;
        softKeys = null;
        tabIndex = 0;
        gridWidth = 0;
        gridHeight = 0;
        iconIndex = 0;
        itemIndex = 0;
        itemCount = 0;
        selectedIndex = 0;
        lastIndex = 0;
        message = null;
        scrollCount = 0;
        scrollX = 0;
        scrollWidth = 0;
        badgeCount = 0;
        layers = null;
        cameraY = 0;
        cameraX = 0;
    }
}
