/*
 * Hides the given sell screen by calling its onHide when run.
 */
package game;

public final class HideSellAction implements Action {
    private final SellScreen sellScreen;

    HideSellAction(SellScreen sellScreen) {
        this.sellScreen = sellScreen;
    }

    public final void run() {
        this.sellScreen.onHide();
    }
}
