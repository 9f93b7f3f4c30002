/*
 * Lists every occupied seat except the player's own in the overlay, binding each entry to a
 * ReleaseCommand for that slot, and reports when no such seat exists. Unlike ChallengeStartAction
 * it reads the full seats array and expects it to be non-null.
 */
package game;

import farm.main.GameCanvas;
import farm.main.LongVuongMidlet;

import java.util.Vector;

public final class ListPlayersAction implements Action {

    private final TableScreen screen;

    ListPlayersAction(TableScreen screen) {
        this.screen = screen;
    }

    public final void run() {
        Vector items = new Vector();

        for(int i = 0; i < this.screen.seats.length; ++i) {
            int playerId;
            if ((playerId = this.screen.seats[i].id) != -1 && playerId != LongVuongMidlet.m_myPlayerInfo.id) {
                PlayerSlot slot = this.screen.seats[i];
                items.addElement(new MenuItem(slot.label, new ReleaseCommand(this, slot)));
            }
        }

        if (items.size() > 0) {
            GameCanvas.overlay.setItems(items, 0);
        } else {
            GameCanvas.showMessage("Không có người chơi");
        }

    }
}
