/*
 * Asks the player to confirm paying the stored Xu amount to have the task completed; BuyItemAction
 * reads that amount back through getXu.
 */
package game;

import farm.main.GameCanvas;

public final class RewardHintAction implements Action {

    private final int xu;

    RewardHintAction(final FarmScreen mainMenuCommand, final int xu) {
        super();
        this.xu = xu;
    }

    public final void run() {
        GameCanvas.showConfirm("Hệ thống sẽ giúp bạn hoàn thành nhiệm vụ với " + xu + " Xu", new BuyItemAction(this));
    }

    static int getXu(final RewardHintAction action) {
        return action.xu;
    }
}
