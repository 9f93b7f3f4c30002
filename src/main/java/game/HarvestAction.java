package game;

import farm.main.GameCanvas;

/**
 * Asks the player to confirm harvesting every ripe plot for 1 Xu, or
 * tells the player that nothing is ready to harvest yet.
 */
public final class HarvestAction implements Action {

    private final FarmScreen owner;

    HarvestAction(FarmScreen s) {
        owner = s;
    }

    public final void run() {
        // Offers the paid harvest only when collectPlotNames finds at least one plot. Confirming
        // runs LogoutAction2 with this action.
        if (FarmScreen.collectPlotNames(owner.plots).size() > 0) {
            GameCanvas.showConfirm("Thu hoạch toàn bộ mất 1 Xu, bạn có đồng ý không?", new LogoutAction2(this));
        } else {
            GameCanvas.showMessage("Chưa có hoa đến thời kỳ thu hoạch");
        }
    }
}
