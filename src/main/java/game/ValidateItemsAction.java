/*
 * Scans the toy items for one with id 5 and one with id 58, each with a positive count. When both
 * are found, it sets the pending flag, sends the owner's id and closes the dialog; otherwise it
 * offers a trip to the shop.
 */
package game;

import farm.main.GameCanvas;

public final class ValidateItemsAction implements Action {

    private final FarmScreen owner;

    ValidateItemsAction(FarmScreen mainMenuCommand) {
        super();
        this.owner = mainMenuCommand;
    }

    public final void run() {
        boolean gold = false;
        boolean chieclucca = false;
        // The two flags let either item appear first in the list; the request is sent as soon as
        // the second one is seen, which ends the scan early.
        for (int values = GameState.getInstance().toyItems.size(), i = 0; i < values; ++i) {
            final AnimatedSprite modelSprite = (AnimatedSprite) GameState.getInstance().toyItems.elementAt(i);
            if (modelSprite.id == 5) {
                if (modelSprite.count > 0) {
                    gold = true;
                    if (chieclucca) {
                        FarmScreen.hasPendingAction = true;
                        Network.getInstance().sendIntValueD(owner.ownerId);
                        GameCanvas.hideDialog();
                        return;
                    }
                }
            } else if (modelSprite.id == 58 && modelSprite.count > 0) {
                chieclucca = true;
                if (gold) {
                    FarmScreen.hasPendingAction = true;
                    Network.getInstance().sendIntValueD(owner.ownerId);
                    GameCanvas.hideDialog();
                    return;
                }
            }
        }
        // Reached only when one of the two items is missing or has a zero count; the confirm's
        // action opens shop tab 2.
        GameCanvas.showConfirm("Không đủ vật phẩm. Để giúp nàng tiên cá làm đẹp bạn cần 1 Gương vàng và 1 Chiếc lược, mời bạn vào cửa hàng mua thêm", new ResetAndCloseAction2(this));
    }
}
