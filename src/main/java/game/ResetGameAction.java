/*
 * Gets the farm screen instance, discarding the result, and then opens the shop.
 */
package game;

public final class ResetGameAction implements Action {

    ResetGameAction(ShowMenuAction mainMenuCommand) {
        super();
    }

    public final void run() {
        FarmScreen.getInstance();
        FarmScreen.openShop();
    }
}
