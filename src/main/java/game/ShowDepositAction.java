/*
 * Shows the registry dialog for the bet amount with a BetConfirmAction and makes that dialog the
 * active one. The static accessor gives holders of this action its ContextMenuCommand.
 */
package game;

import farm.main.GameCanvas;

public final class ShowDepositAction implements Action {

    private final ContextMenuCommand command;

    ShowDepositAction(ContextMenuCommand command) {
        this.command = command;
    }

    public final void run() {
        GameCanvas.registry.show("Tiền cược", new BetConfirmAction(this), 1);
        GameCanvas.activeDialog = GameCanvas.registry;
    }

     static ContextMenuCommand getOwner(ShowDepositAction action) {
        return action.command;
    }
}
