/*
 * Action that sends a purchase request for one item, with a wait dialog shown before the send and
 * hidden after it.
 */
package unnamed;

import main.GameCanvas;

public final class PurchaseAction implements Action {

    private final  Item item;
    private final  JoinRoomAction2 owner;

    PurchaseAction(final JoinRoomAction2 owner, final Item item) {
        this.owner = owner;
        this.item = item;
    }

    public final void execute() {
        GameCanvas.showWaitDialog("Xin chờ");
        // Arguments are the item list reached through the owner, this item's id, and the value
        // released from the button's screen.
        GameSender.getInstance().sendPurchase(JoinRoomAction2.getOwner(owner).itemList, item.id, GameCanvas.hButton.screen.release());
        GameCanvas.hideDialog();
    }
}
