/*
 * Base class for screens: it routes soft-key input and paints the soft-key bar and badge, while
 * subclasses supply update. Input comes from taps on three 40x22 areas near the bottom or from key
 * slots 5, 12 and 13. Whenever ChatMenu's chat is open, its close, chat and delete buttons take
 * the place of the screen's own keys. Static fields hold state shared by all screens: a list of
 * effects updated and painted each frame, a one-pass scrolling top message, and the badge counter.
 * cinitclone builds the soft-key areas and clears releases them.
 */
package game;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import farm.main.GameCanvas;

public abstract class GameScreen
{
    public int mode = 0;
    public MenuItem leftSoftKey;
    public MenuItem rightSoftKey;
    protected MenuItem middleSoftKey;
    /**
     * Top-left corners of the tap areas, indexed 0 left, 1 center and 2 right, matching the
     * positions drawSoftKeys uses for the three keys.
     */
    public static ScreenPoint softKeyButtons[];
    protected int panelWidth;
    protected int panelHeight;
    protected int panelX;
    protected int panelY;
    public boolean paused;
    public static int lineHeight;
    public static int cachedWidth;
    public static int tickCount;
    public static int badgeCount;
    public static int scrollX;
    public static int soundVolume;
    public static int musicVolume;
    public static int soundEnabled;
    public static int slideY;
    public static int vibrationEnabled;
    /**
     * Holds Widget objects; updateEffects removes each one once it becomes inactive.
     */
    public static Vector effects;
    public static int screenMode;
    public GameScreen parent;
    public static int scrollY;
    public static String message;
    /**
     * Current x of the scrolling message; messageXTarget is its text width and messageScrolling
     * counts finished passes.
     */
    private static int messageX;
    private static int messageXTarget;
    private static int messageScrolling;
    
    public GameScreen() {
        this.paused = false;
    }
    
    public void setMode(final int mode) {
        this.mode = mode;
    }
    
    public void show() {
        GameCanvas.clearPressedKeys();
        // Makes this screen the one GameCanvas drives and clears key state first, so a key still
        // held from the previous screen does not fire here.
        GameCanvas.currentScene = this;
        GameCanvas.instance.setFullScreenMode(true);
    }
    
    public abstract void update();
    
    public void handleInput() {
        if (GameCanvas.pointerUp) {
            for (int i = 0; i < 3; ++i) {
                // Every area is tested on a pointer release; index 0 triggers the left key, 1 the
                // right key at the center, and 2 the middle key at the right edge.
                if (GameCanvas.isPointerInRect(GameScreen.softKeyButtons[i].x, GameScreen.softKeyButtons[i].y, 40, 22)) {
                    switch (i) {
                        case 0: {
                            if (ChatMenu.getInstance().chatOpen) {
                                ChatMenu.getInstance().closeButton.action.run();
                                break;
                            }
                            if (this.leftSoftKey != null && this.leftSoftKey.action != null) {
                                this.leftSoftKey.action.run();
                            }
                            break;
                        }
                        case 1: {
                            if (ChatMenu.getInstance().chatOpen) {
                                ChatMenu.getInstance().chatButton.action.run();
                                break;
                            }
                            if (this.rightSoftKey != null && this.rightSoftKey.action != null) {
                                this.rightSoftKey.action.run();
                            }
                            break;
                        }
                        case 2: {
                            if (ChatMenu.getInstance().chatOpen) {
                                ChatMenu.getInstance().deleteButton.action.run();
                                break;
                            }
                            if (this.middleSoftKey != null && this.middleSoftKey.action != null) {
                                this.middleSoftKey.action.run();
                                break;
                            }
                            break;
                        }
                    }
                }
            }
        }
        if (GameCanvas.pressedKeys[5]) {
            // Each key flag is cleared before its action runs, so a single press fires only once
            // even if the action takes a while.
            GameCanvas.pressedKeys[5] = false;
            if (ChatMenu.getInstance().chatOpen) {
                ChatMenu.getInstance().chatButton.action.run();
            }
            else if (this.rightSoftKey != null && this.rightSoftKey.action != null) {
                this.rightSoftKey.action.run();
            }
        }
        if (GameCanvas.pressedKeys[12]) {
            GameCanvas.pressedKeys[12] = false;
            if (ChatMenu.getInstance().chatOpen) {
                ChatMenu.getInstance().closeButton.action.run();
            }
            else if (this.leftSoftKey != null && this.leftSoftKey.action != null) {
                this.leftSoftKey.action.run();
            }
        }
        if (GameCanvas.pressedKeys[13]) {
            GameCanvas.pressedKeys[13] = false;
            if (ChatMenu.getInstance().chatOpen) {
                ChatMenu.getInstance().deleteButton.action.run();
                return;
            }
            if (this.middleSoftKey != null && this.middleSoftKey.action != null) {
                this.middleSoftKey.action.run();
            }
        }
    }
    
    public void onCommand(final int command) {
    }
    
    public void paint(final Graphics g) {
        g.translate(-g.getTranslateX(), -g.getTranslateY());
        g.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
        // The badge is skipped on the login screen; while a visitor is set it moves to the left
        // side so it does not clash with the right side.
        if (!(this instanceof LoginScreen) && GameScreen.badgeCount > 0) {
            int badgeX;
            if (FarmScreen.getInstance().visitor != null) {
                badgeX = 20;
            }
            else {
                badgeX = GameCanvas.screenWidth - 20;
            }
            Font2.drawString(g, new StringBuffer().append(GameScreen.badgeCount).append(" ").toString(), badgeX, 10, 16776960, 0, 10);
            g.drawImage(Assets.instance.imageM, badgeX, 5, 0);
        }
        if (ChatMenu.getInstance().chatOpen) {
            // While chat is open the bar shows the chat buttons in the same three slots, matching
            // what handleInput triggers.
            Drawer.drawSoftKeys(g, ChatMenu.getInstance().closeButton, ChatMenu.getInstance().chatButton, ChatMenu.getInstance().deleteButton);
        }
        else {
            Drawer.drawSoftKeys(g, this.leftSoftKey, this.rightSoftKey, this.middleSoftKey);
        }
    }
    
    public static void showMessage(final String msg) {
        GameScreen.message = msg;
        GameScreen.messageScrolling = 0;
        // The message starts just off the right edge and must travel until x reaches minus its own
        // width.
        GameScreen.messageXTarget = Font2.arialBoldFont.stringWidth(msg);
        GameScreen.messageX = GameCanvas.screenWidth;
    }
    
    public static void drawMessage(final Graphics g) {
        g.translate(-g.getTranslateX(), -g.getTranslateY());
        g.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
        Drawer.drawTopBar(g);
        Font2.drawStringColor(g, GameScreen.message, GameScreen.messageX, GameCanvas.bottomMargin / 2, Drawer.barColors[0], 6);
        // the message scrolls to the left and is dropped after one full pass
        GameScreen.messageX -= 2;
        // At 2 pixels per frame, a 100-pixel text on a 240-wide screen takes (240 + 100) / 2 = 170
        // frames before it is dropped.
        if (GameScreen.messageX <= -GameScreen.messageXTarget) {
            GameScreen.messageX = GameCanvas.screenWidth;
            ++GameScreen.messageScrolling;
        }
        if (GameScreen.messageScrolling > 0) {
            GameScreen.messageScrolling = 0;
            GameScreen.message = null;
        }
    }
    
    public static void updateEffects() {
        int i = 0;
        while (i < GameScreen.effects.size()) {
            final Widget effect = (Widget) GameScreen.effects.elementAt(i);
            effect.update();
            if (!effect.active) {
                GameScreen.effects.removeElementAt(i);
                // Steps back after a removal so that the element which slid into slot i is not
                // skipped.
                --i;
            }
            ++i;
        }
    }
    
    public static void paintEffects(final Graphics g) {
        // Shifts by -scrollX horizontally but +scrollY vertically, on top of the current
        // translation, which this method does not undo.
        g.translate(-GameScreen.scrollX, GameScreen.scrollY);
        for (int size = GameScreen.effects.size(), i = 0; i < size; ++i) {
            final Widget effect = (Widget) GameScreen.effects.elementAt(i);
            effect.paint(g);
        }
    }
    
    public static void cinitclone() {
        // Row height is the bold font line height plus 6 pixels of spacing.
        GameScreen.lineHeight = Font2.arialBoldFont.getLineHeight() + 6;
        GameScreen.softKeyButtons = new ScreenPoint[3];
        GameScreen.message = null;
        GameScreen.messageScrolling = 0;
        GameScreen.messageX = 0;
        GameScreen.badgeCount = 0;
        GameScreen.effects = new Vector();
        GameScreen.scrollY = 0;
        GameScreen.scrollX = 0;
        // All three areas sit 24 pixels above the bottom edge, at the left, centered (x - 20 for a
        // 40-wide area) and flush right.
        GameScreen.softKeyButtons[0] = new ScreenPoint(0, GameCanvas.screenHeight - 24);
        GameScreen.softKeyButtons[1] = new ScreenPoint(GameCanvas.centerX - 20, GameCanvas.screenHeight - 24);
        GameScreen.softKeyButtons[2] = new ScreenPoint(GameCanvas.screenWidth - 40, GameCanvas.screenHeight - 24);
    }
    
    public static void clears() {
        GameScreen.lineHeight = 0;
        GameScreen.softKeyButtons = null;
        GameScreen.cachedWidth = 0;
        GameScreen.soundVolume = 0;
        GameScreen.musicVolume = 0;
        GameScreen.soundEnabled = 0;
        GameScreen.slideY = 0;
        GameScreen.vibrationEnabled = 0;
        GameScreen.tickCount = 0;
        GameScreen.screenMode = 0;
        GameScreen.message = null;
        GameScreen.messageScrolling = 0;
        GameScreen.messageX = 0;
        GameScreen.messageXTarget = 0;
        GameScreen.badgeCount = 0;
        GameScreen.effects = null;
        GameScreen.scrollY = 0;
        GameScreen.scrollX = 0;
    }
    
    static {
        // Runs when the class loads: it registers with Static under id 5, then builds the shared
        // state.
        Static.regClass(5);
        cinitclone();
    }
}
