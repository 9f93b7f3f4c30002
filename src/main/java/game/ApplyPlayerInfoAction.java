/*
 * Subtracts two pending amounts from the local player's info, resets the reward screen's soft keys
 * to a single rescue command on the left, and closes the dialog.
 */
package game;

import farm.main.GameCanvas;
import farm.main.LongVuongMidlet;

public final class ApplyPlayerInfoAction implements Action {

    private final int value;
    private final int slot;
    private final FarmScreen owner;

    ApplyPlayerInfoAction(FarmScreen mainMenuCommand, final int value, final int slot) {
        super();
        this.owner = mainMenuCommand;
        this.value = value;
        this.slot = slot;
    }

    public final void run() {
        // The stored value is passed with second argument 0 and the stored slot with second
        // argument 1.
        LongVuongMidlet.m_myPlayerInfo.subPending(value, 0);
        LongVuongMidlet.m_myPlayerInfo.subPending(slot, 1);
        RewardScreen.getInstance().rightSoftKey = null;
        RewardScreen.getInstance().leftSoftKey = FarmScreen.getRescueCommand(owner);
        GameCanvas.hideDialog();
    }
}
