/*
 * Handles a pick in the table list: a highlighted table first opens a text prompt titled Mật khẩu,
 * and any other table is requested at once.
 */
package game;

import farm.main.GameCanvas;

public final class PasswordPromptAction2 implements Action {
    private final ItemListMenu owner;
    PasswordPromptAction2(ItemListMenu owner) {
        this.owner = owner;
    }

    public final void run() {
        ShopItemView item;
        // The selected item must be a ShopItemView, since type 2 packets fill this list with
        // those.
        if((item = (ShopItemView)ItemListMenu.getInstance().getSelectedItem()).highlighted) {
            GameCanvas.registry.show("Mật khẩu", new ConfirmTradeAction(this, item), 0);
            MessageDialog dialog;
            GameCanvas.activeDialog = dialog = GameCanvas.registry;
        } else {
            GameCanvas.showWaiting("Xin chờ");
            // Sends the list's state byte and the table id with an empty string while the waiting
            // notice shows.
            Network.getInstance().sendTwoShortsAndString(this.owner.menuState, item.id, "");
        }
    }
    static ItemListMenu getOwner(PasswordPromptAction2 action) {
        return action.owner;
    }
}
