/*
 * Sends a gift request of type 3 to the server with the first item id of the upgrade menu's owner,
 * then closes the dialog.
 */
package unnamed;

import main.GameCanvas;

public final class SendGiftCoinAction implements Action
{
    private final UpgradeMenuAction owner;
    
    SendGiftCoinAction(final UpgradeMenuAction owner) {
        this.owner = owner;
    }
    
    public final void execute() {
        GameSender.getInstance().sendByteShort(3, UpgradeMenuAction.getOwner(this.owner).itemIds[0]);
        GameCanvas.hideDialog();
    }
}
