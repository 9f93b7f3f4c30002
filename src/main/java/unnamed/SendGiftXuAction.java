/*
 * Sends a gift request of type 2 to the server with the first item id of the upgrade menu's owner,
 * then closes the dialog.
 */
package unnamed;

import main.GameCanvas;

public final class SendGiftXuAction implements Action
{
    private final UpgradeMenuAction owner;
    
    SendGiftXuAction(final UpgradeMenuAction owner) {
        this.owner = owner;
    }
    
    public final void execute() {
        GameSender.getInstance().sendByteShort(2, UpgradeMenuAction.getOwner(this.owner).itemIds[0]);
        GameCanvas.hideDialog();
    }
}
