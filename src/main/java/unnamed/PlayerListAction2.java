/*
 * Builds a menu of the other seated players at the table, one item per player wired to
 * QueueSaveAction, and shows it in the HUD. When no one qualifies it shows a "no players" message
 * instead.
 */
package unnamed;

import java.util.Vector;

import main.GameCanvas;
import main.LongVuongMidlet;

public final class PlayerListAction2 implements Action {
    private final TableScreen owner;

    PlayerListAction2(final TableScreen owner) {
        this.owner = owner;
    }

    public final void execute() {
        final Vector<MenuItem> elements = new Vector<MenuItem>();
        for (int i = 0; i < this.owner.players.length; ++i) {
            final int playerId;
            // Seats with playerId -1 are empty and the local player is skipped, so a table holding
            // only you gives an empty list.
            if ((playerId = this.owner.players[i].playerId) != -1 && playerId != LongVuongMidlet.m_myPlayerInfo.playerId) {
                final PlayerInfo playerInfo = this.owner.players[i];
                elements.addElement(new MenuItem(playerInfo.name, new QueueSaveAction(this, playerInfo)));
            }
        }
        if (elements.size() > 0) {
            GameCanvas.hudScreen.showItems(elements, 0);
            return;
        }
        GameCanvas.showMessage("Không có người chơi");
    }
}
