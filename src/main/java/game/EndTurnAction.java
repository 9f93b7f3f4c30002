/*
 * Turns off the shop panel's quantity mode and hides the panel, has the owning screen expand its
 * rows, and then closes the dialog.
 */
package game;

import farm.main.GameCanvas;

public final class EndTurnAction implements Action {

    private final FarmScreen owner;

    EndTurnAction(FarmScreen mainMenuCommand) {
        super();
        this.owner = mainMenuCommand;
    }

    public final void run() {
        ShopPanel.getInstance().quantityMode = false;
        ShopPanel.getInstance().onHide();
        owner.expandRows();
        GameCanvas.hideDialog();
    }
}
