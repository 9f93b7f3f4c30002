/*
 * Runs the game's display and input loop. The constructor measures the screen and builds the
 * shared dialogs, choice list and scenes. A background thread then calls tick and repaints about
 * every 50 ms. The MIDP event callbacks only record keys and pointer positions in static arrays
 * and fields, and forward key presses to the open dialog or scene. tick routes one frame of input
 * to the topmost of dialog, choice list or scene, then updates the scene and effects, and paint
 * draws the layers bottom-up so the dialog and message end up on top. All state is static:
 * cinitclone allocates it when the class loads and clears nulls it.
 */
package farm.main;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

import game.Action;
import game.ChatMenu;
import game.ChoiceDialog;
import game.ChoiceList;
import game.FarmScreen;
import game.GameScreen;
import game.GameSettings;
import game.GameSocket;
import game.LoginScreen;
import game.MenuItem;
import game.MessageDialog;
import game.Screen;
import game.ScreenPoint;
import game.ScrollController;
import game.Static;
import game.TaskCompleteDialog;

/**
 * The game's canvas: screen geometry, key and pointer state, the current scene, the popup menu,
 * the list scroller, the modal dialogs and the frame loop.
 */
public class GameCanvas extends Canvas implements Runnable {
    /**
     * Set to the canvas by the constructor and nulled by clears.
     */
    public static GameCanvas instance;

    public static int screenWidth;
    public static int screenHeight;
    public static int centerX;
    public static int centerY;
    public static int bottomMargin;
    public static int panelWidth;
    public static int threeQuartersWidth;
    public static int twoThirdsWidth;

    /**
     * Indexed by keyIndex (2..13). pressedKeys is set on press and stays set until
     * clearPressedKeys. heldKeys is true between press and release. releasedKeys is set on
     * release. tick resets none of them.
     */
    public static boolean[] pressedKeys;
    public static boolean[] heldKeys;
    public static boolean[] releasedKeys;
    /**
     * Indexed by digit 0..9, set by keyPressed and cleared by clearDigitKeys or when cinitclone
     * reallocates it.
     */
    public static boolean[] digitKeys;

    public static int pointerX;
    public static int pointerY;
    /**
     * Where the current touch began; pointerX/pointerY follow the drag, so the two pairs give the
     * gesture's offset.
     */
    public static int pressX;
    public static int pressY;
    public static boolean pointerDown;
    /**
     * True for the one tick after a release, since tick clears it at its end.
     */
    public static boolean pointerUp;
    /**
     * Holds the ScreenPoints of the current drag and is emptied on both press and release.
     */
    public static Vector touchTrails;

    public static GameScreen currentScene;
    public static LoginScreen homeScene;
    public static FarmScreen gameData;
    public static ChoiceList overlay;
    public static ScrollController scroller;
    /**
     * While not null, this dialog gets every key press, and its update replaces the scene's
     * handleInput in tick.
     */
    public static Screen activeDialog;
    public static MessageDialog registry;

    private static ChoiceDialog choiceDialog;
    private static TaskCompleteDialog taskDialog;
    private static boolean running;

    /** The action of a dialog button that only closes the dialog. */
    private static final Action HIDE = new Action() {
        public void run() {
            hideDialog();
        }
    };

    protected GameCanvas() {
        instance = this;
        // Full-screen mode is set before getWidth/getHeight so the sizes measured are those of the
        // full-screen canvas.
        setFullScreenMode(true);
        screenWidth = getWidth();
        screenHeight = getHeight();
        centerX = screenWidth / 2;
        centerY = screenHeight / 2;
        bottomMargin = 24;
        panelWidth = screenWidth;
        // For example, a 240-pixel-wide screen gives 180 and 160.
        threeQuartersWidth = screenWidth * 3 / 4;
        twoThirdsWidth = screenWidth * 2 / 3;
        overlay = new ChoiceList();
        scroller = new ScrollController();
        choiceDialog = new ChoiceDialog();
        registry = new MessageDialog();
        taskDialog = new TaskCompleteDialog();
        gameData = FarmScreen.getInstance();
        homeScene = new LoginScreen();
        // The farm scene draws over the same background image as the login scene.
        gameData.background = homeScene.backgroundImage;
        GameSocket.getInstance().setListener(GameSettings.getInstance());
        homeScene.show();
    }

    /** Starts the frame loop. */
    public void start() {
        running = true;
        new Thread(this).start();
    }

    public void stop() {
        running = false;
    }

    public void run() {
        while (running) {
            long begin = System.currentTimeMillis();
            try {
                tick();
                repaint();
                // serviceRepaints waits until the pending paint is done, so the next tick does not
                // start while this frame is being drawn.
                serviceRepaints();
            } catch (Throwable e) {
                e.printStackTrace();
            }
            // Each frame aims at 50 ms: a frame taking 30 ms sleeps 20, and one taking 48 ms or
            // more still sleeps 5. Any Throwable from a frame is printed and the loop goes on, and
            // clearing running ends it after the current frame.
            long rest = 50 - (System.currentTimeMillis() - begin);
            try {
                Thread.sleep(rest > 5 ? rest : 5);
            } catch (InterruptedException e) {
            }
        }
    }

    /** One frame of input and logic. */
    public static void tick() {
        // activeDialog is read once so a dialog closed on another thread mid-frame isn't seen as
        // null after the check.
        Screen dialog = activeDialog;
        // Input goes to one layer per frame: the dialog, else an open choice list, else the scene
        // and its scroller.
        if (dialog != null) {
            dialog.update();
        } else if (ChoiceList.listActive) {
            overlay.handleInput();
        } else {
            currentScene.handleInput();
            if (scroller.active) {
                scroller.update();
            }
        }
        FarmScreen.checkMessages();
        // The scene, the player and the effects update every frame, even while a dialog or list
        // holds the input.
        currentScene.update();
        if (LongVuongMidlet.m_myPlayerInfo != null) {
            LongVuongMidlet.m_myPlayerInfo.tick();
        }
        GameScreen.updateEffects();
        if (ChoiceList.listActive) {
            overlay.updateScroll();
        }
        // Cleared last so every handler in this frame sees a release that happened since the
        // previous frame.
        pointerUp = false;
    }

    protected void paint(Graphics g) {
        currentScene.paint(g);
        // The scene may leave the origin moved, so the translation is reset to the screen's
        // top-left before the effects and again before the overlays. The clip is then widened to
        // the whole screen.
        g.translate(-g.getTranslateX(), -g.getTranslateY());
        GameScreen.paintEffects(g);
        g.translate(-g.getTranslateX(), -g.getTranslateY());
        g.setClip(0, 0, screenWidth, screenHeight);
        // Layers after the scene: chat, choice list, dialog, then the message on top.
        if (ChatMenu.getInstance().chatOpen) {
            ChatMenu.getInstance().chatList.paint(g);
        }
        if (ChoiceList.listActive) {
            overlay.paint(g);
        }
        Screen dialog = activeDialog;
        if (dialog != null) {
            dialog.paint(g);
        }
        if (GameScreen.message != null) {
            GameScreen.drawMessage(g);
        }
    }

    /** The key index of a MIDP key code: 2/8/4/6/5 the directions and fire, 10 '*', 11 '#', 12/13 the soft keys. */
    private int keyIndex(int code) {
        // Raw negative codes are tried first.
        switch (code) {
        case -1: return 2;
        case -2: return 8;
        case -3: return 4;
        case -4: return 6;
        case -5: return 5;
        case -6: return 12;
        case -7: return 13;
        case KEY_STAR: return 10;
        case KEY_POUND: return 11;
        }
        // Digit keys return -1 before getGameAction is asked, so a device that maps 2/4/6/8 to
        // directions doesn't turn them into arrow presses.
        if (code >= KEY_NUM0 && code <= KEY_NUM9) {
            return -1;
        }
        // getGameAction throws IllegalArgumentException for a code that is not a valid key, which
        // then maps to -1.
        try {
            switch (getGameAction(code)) {
            case UP: return 2;
            case DOWN: return 8;
            case LEFT: return 4;
            case RIGHT: return 6;
            case FIRE: return 5;
            }
        } catch (IllegalArgumentException e) {
        }
        return -1;
    }

    protected void keyPressed(int code) {
        if (code >= KEY_NUM0 && code <= KEY_NUM9) {
            digitKeys[code - KEY_NUM0] = true;
        }
        int i = keyIndex(code);
        if (i >= 0) {
            pressedKeys[i] = true;
            heldKeys[i] = true;
        }
        // Presses go to the dialog first. With a choice list open they reach no handler here, and
        // the list reads them from the key arrays in tick.
        if (activeDialog != null) {
            activeDialog.onKey(code);
        } else if (!ChoiceList.listActive && currentScene != null) {
            currentScene.onCommand(code);
        }
    }

    /**
     * Only the mapped arrays are updated; digitKeys entries stay set after release.
     */
    protected void keyReleased(int code) {
        int i = keyIndex(code);
        if (i >= 0) {
            heldKeys[i] = false;
            releasedKeys[i] = true;
        }
    }

    protected void pointerPressed(int x, int y) {
        pointerX = pressX = x;
        pointerY = pressY = y;
        pointerDown = true;
        touchTrails.removeAllElements();
    }

    protected void pointerDragged(int x, int y) {
        pointerX = x;
        pointerY = y;
        touchTrails.addElement(new ScreenPoint(x, y));
    }

    protected void pointerReleased(int x, int y) {
        pointerX = x;
        pointerY = y;
        pointerDown = false;
        pointerUp = true;
        touchTrails.removeAllElements();
    }

    /**
     * Half-open test: with x=10 and w=20 the pointer matches from 10 to 29, but not at 30.
     */
    public static boolean isPointerInRect(int x, int y, int w, int h) {
        return pointerX >= x && pointerX < x + w && pointerY >= y && pointerY < y + h;
    }

    /** The visible index range [x, y) of a list scrolled to scrollPos. */
    public static ScreenPoint makeCursor(int scrollPos, int itemSize, int itemCount, int perRow, int viewSize) {
        // Skips the whole rows before the view, includes one partial row past it, and clamps to
        // [0, itemCount]. With scrollPos 45, itemSize 20, perRow 2, viewSize 60 and itemCount 10:
        // first is 45/20*2 = 4, end is min(10, (105/20+1)*2 = 12) = 10, giving (4, 10).
        int first = Math.max(0, scrollPos / itemSize * perRow);
        int end = Math.min(itemCount, ((scrollPos + viewSize) / itemSize + 1) * perRow);
        return new ScreenPoint(Math.min(first, itemCount), Math.max(end, 0));
    }

    public static void clearPressedKeys() {
        for (int i = 0; i < pressedKeys.length; i++) {
            pressedKeys[i] = false;
        }
    }

    public static void clearDigitKeys() {
        for (int i = 0; i < digitKeys.length; i++) {
            digitKeys[i] = false;
        }
    }

    public static void showMessage(String text) {
        showNotice(text, HIDE);
    }

    public static void showWaiting(String text) {
        // Opens the choice dialog with no button and no items, with its arrow shown.
        choiceDialog.show(text, null, null);
        choiceDialog.showArrow = true;
        activeDialog = choiceDialog;
    }

    public static void updatePlayerList(String text) {
        showWaiting(text);
    }

    public static void showConfirm(String text, Action onYes) {
        Vector choices = new Vector();
        // The first item runs onYes; the second only closes the dialog.
        choices.addElement(new MenuItem("Có", onYes));
        choices.addElement(new MenuItem("Không", HIDE));
        showDialog(text, choices);
    }

    public static void showNotice(String text, Action onOk) {
        choiceDialog.showArrow = false;
        // Its single button runs onOk; showMessage passes HIDE, so the button just closes the
        // dialog.
        choiceDialog.show(text, new MenuItem("OK", onOk), null);
        activeDialog = choiceDialog;
    }

    public static void showDialog(String title, Vector items) {
        choiceDialog.showArrow = false;
        choiceDialog.show(title, new MenuItem("", null), items);
        activeDialog = choiceDialog;
    }

    public static void showChoice(int number, int gold, int coins, int exp, Vector rewards, MenuItem button) {
        // The task dialog is filled and its button set before it becomes active, so its first
        // update in tick sees complete content.
        taskDialog.init(number, gold, coins, exp, rewards);
        taskDialog.setButton(button);
        activeDialog = taskDialog;
    }

    public static void hideDialog() {
        // Input goes back to the list or scene from the next tick.
        activeDialog = null;
    }

    public static void cinitclone() {
        // 14 slots cover keyIndex's largest index, 13.
        pressedKeys = new boolean[14];
        heldKeys = new boolean[14];
        releasedKeys = new boolean[14];
        digitKeys = new boolean[10];
        touchTrails = new Vector();
    }

    public static void clears() {
        // Resets every static field. The key arrays and touchTrails are then null, so cinitclone
        // must run again before any key or pointer callback; otherwise those callbacks throw
        // NullPointerException.
        instance = null;
        screenWidth = screenHeight = centerX = centerY = 0;
        bottomMargin = panelWidth = threeQuartersWidth = twoThirdsWidth = 0;
        pressedKeys = heldKeys = releasedKeys = digitKeys = null;
        pointerX = pointerY = pressX = pressY = 0;
        pointerDown = pointerUp = false;
        touchTrails = null;
        currentScene = null;
        homeScene = null;
        gameData = null;
        overlay = null;
        scroller = null;
        activeDialog = null;
        registry = null;
        choiceDialog = null;
        taskDialog = null;
        running = false;
    }

    static {
        // Because the arrays are allocated at class load, the input callbacks can use them before
        // the constructor has run.
        Static.regClass(0);
        cinitclone();
    }
}
