/*
 * When collectNonEmptyIndices finds any plot, shows a confirmation whose prompt states a cost of 1
 * Xu and whose accept action is ResetGameAction2; otherwise it shows a message.
 */
package game;

import farm.main.GameCanvas;

public final class BorrowMoneyCommand implements Action {
    private final FarmScreen farm;
    BorrowMoneyCommand(FarmScreen farm) {
        this.farm = farm;
    }
    public final void run() {
        if (FarmScreen.collectNonEmptyIndices(farm.plots).size() > 0) {
            GameCanvas.showConfirm("Lượm tiền toàn bộ sẽ mất 1 Xu, bạn có đồng ý không?",
                    new ResetGameAction2(this));
            return;
        }
        GameCanvas.showMessage("Chưa có tiền để lượm");
    }
}
