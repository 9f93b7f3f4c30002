/*
 * Builds the overlay menu for a MenuScreen: two entries backed by WaitAction2 and AboutAction3,
 * then the screen's current middle soft key, passed to GameCanvas.overlay with index 0.
 */
package game;

import java.util.Vector;

import farm.main.GameCanvas;

public final class MenuOpenCommand implements Action {
    private final MenuScreen screen;

    MenuOpenCommand(MenuScreen screen) {
        this.screen = screen;
    }

    public final void run() {
        Vector menuItems;
        (menuItems = new Vector()).addElement(new MenuItem("C\u1eadp nh\u1eadt", new WaitAction2(this)));
        menuItems.addElement(new MenuItem("T\u00ecm b\u00e0n ch\u01a1i", new AboutAction3(this)));
        menuItems.addElement(screen.middleSoftKey);
        GameCanvas.overlay.setItems(menuItems, 0);
    }
}
