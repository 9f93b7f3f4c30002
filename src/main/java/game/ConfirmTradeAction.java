/*
 * Shows a waiting dialog and sends the owner's menuState, the target item id and the registry
 * panel text as one Network message. It then hides the dialog.
 */
package game;

import farm.main.GameCanvas;

public final class ConfirmTradeAction implements Action {
    private final ShopItemView target;
    private final PasswordPromptAction2 owner;

    ConfirmTradeAction(PasswordPromptAction2 owner, ShopItemView target) {
        this.owner = owner;
        this.target = target;
    }

    public final void run() {
		GameCanvas.showWaiting("Xin ch\u1edd");
        Network.getInstance().sendTwoShortsAndString(PasswordPromptAction2.getOwner(this.owner).menuState, this.target.id, GameCanvas.registry.panel.getText());
		GameCanvas.hideDialog();
    }
}
