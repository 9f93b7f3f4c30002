/*
 * Base screen with three soft-key items: paint draws them, and update runs the matching item's
 * action on a touch or key press.
 */
package game;

import farm.main.GameCanvas;
import javax.microedition.lcdui.Graphics;

public abstract class Screen {
    MenuItem titleBar;
    MenuItem leftBar;
    MenuItem rightBar;

    public void onKey(int key) {}

    public void paint(Graphics g) {
        // Cancels any existing translation, since translate is relative, so the soft keys are
        // drawn in screen coordinates.
        g.translate(-g.getTranslateX(), -g.getTranslateY());
        g.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
        Drawer.drawSoftKeys(g, titleBar, leftBar, rightBar);
    }

    public void update() {
        if (GameCanvas.pointerUp) {
            // Button index 0 maps to titleBar, 1 to leftBar and 2 to rightBar, each with a 40x22
            // hit box.
            for (int i = 0; i < 3; i++) {
                if (GameCanvas.isPointerInRect(GameScreen.softKeyButtons[i].x, GameScreen.softKeyButtons[i].y, 40, 22)) {
                    switch (i) {
                        case 0:
                            if (titleBar != null && titleBar.action != null) titleBar.action.run();
                            break;
                        case 1:
                            if (leftBar != null && leftBar.action != null) leftBar.action.run();
                            break;
                        case 2:
                            if (rightBar != null && rightBar.action != null) rightBar.action.run();
                            break;
                    }
                }
            }
            // The release is consumed after all three buttons are checked.
            GameCanvas.pointerUp = false;
        }
        // Key flags 5, 12 and 13 map to leftBar, titleBar and rightBar; each flag is cleared
        // before the action runs, so one press triggers it once.
        if (GameCanvas.pressedKeys[5]) {
            GameCanvas.pressedKeys[5] = false;
            if (leftBar != null && leftBar.action != null) leftBar.action.run();
        }
        if (GameCanvas.pressedKeys[12]) {
            GameCanvas.pressedKeys[12] = false;
            if (titleBar != null && titleBar.action != null) titleBar.action.run();
        }
        if (GameCanvas.pressedKeys[13]) {
            GameCanvas.pressedKeys[13] = false;
            if (rightBar != null && rightBar.action != null) rightBar.action.run();
        }
    }
}
