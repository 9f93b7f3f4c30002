/*
 * Feeds the pet selected in the item list by sending its kind to the server.
 */
package game;

import farm.main.GameCanvas;

public final class FeedPetAction implements Action {

    FeedPetAction(FoodMenuAction mainGameCommand) {
        super();
    }

    public final void run() {
        // The waiting message is shown before the check, so for a pet whose showLabel is false it
        // is replaced by the "already fed" message and nothing is sent.
        GameCanvas.showWaiting("Xin chờ");
        final Bird model = (Bird) ItemListPanel.getInstance().selectedItem();
        if (model.showLabel) {
            Network.getInstance().sendShortValueAlt(model.kind);
        } else {
            GameCanvas.showMessage("Vật nuôi đã no!");
        }
    }
}
