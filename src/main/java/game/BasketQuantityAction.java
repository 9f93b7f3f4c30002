/*
 * Opens the registry dialog as a quantity prompt in input mode 1, with ParseQuantityAction as its
 * OK handler, and makes it the active dialog.
 */
package game;

import farm.main.GameCanvas;

public final class BasketQuantityAction implements Action {

    BasketQuantityAction(FarmScreen mainMenuCommand) {
        super();
    }

    public final void run() {
        GameCanvas.registry.show("Nhập số lượng vỏ sò", new ParseQuantityAction(this), 1);
        GameCanvas.activeDialog = GameCanvas.registry;
    }
}
