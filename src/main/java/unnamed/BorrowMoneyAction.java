/*
 * Checks whether any of the owning farm's plots hold something to collect; if none do, a message
 * says so, otherwise a confirmation about the one-Xu cost hands the choice to ResetAction2.
 */
package unnamed;

import main.GameCanvas;

public final class BorrowMoneyAction
    implements Action {

    public final void execute() {
        if (FarmScreen.collectNonEmpty(owner.plots).size() <= 0) {
            GameCanvas.showMessage("Chưa có tiền để lượm");
        } else {
            GameCanvas.showConfirm("Lượm tiền toàn bộ sẽ mất 1 Xu, bạn có đồng ý không?",
                               new ResetAction2(this));
        }
    }

    private final FarmScreen owner;

    BorrowMoneyAction(FarmScreen owner) {
        this.owner = owner;
    }
}
