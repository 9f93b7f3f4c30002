/*
 * Lists the other players by name in the HUD menu, each entry passing that player's id to a
 * SelectItemAction2, or shows a message when no entry remains.
 */
package unnamed;

import java.util.Vector;

import main.GameCanvas;

public final class PlayerListAction implements Action {
    private final PlayerOptionsMenuAction owner;

    PlayerListAction(PlayerOptionsMenuAction owner) {
        this.owner = owner;
    }

    @Override
    public final void execute() {
        Vector menuItems = new Vector();
        for (int i = 0; i < PlayerOptionsMenuAction.getOwner(owner).players.length; ++i) {
            int playerId = PlayerOptionsMenuAction.getOwner(owner).players[i].playerId;
            // Entries with id -1 and the player's own id are skipped, so neither can be chosen.
            if (playerId == -1 || playerId == PlayerOptionsMenuAction.getOwner(owner).selfId) continue;
            menuItems.addElement(new MenuItem(PlayerOptionsMenuAction.getOwner(owner).players[i].name, new SelectItemAction2(this, playerId)));
        }
        if (menuItems.size() > 0) {
            GameCanvas.hudScreen.setItems(menuItems, 0);
            return;
        }
        GameCanvas.showMessage("Không có người chơi");
    }

    static PlayerOptionsMenuAction getOwner(PlayerListAction action) {
        return action.owner;
    }
}
