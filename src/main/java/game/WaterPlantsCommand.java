/*
 * When collectReadyIndices finds any plot, asks for confirmation of watering every plant, which
 * the prompt prices at 1 Xu. The accept action is ClosePanelCommand, which sends command 65. With
 * no ready plot it shows a message instead.
 */
package game;

import java.util.Vector;

import farm.main.GameCanvas;

public final class WaterPlantsCommand implements Action {
    private final FarmScreen farm;
    WaterPlantsCommand(FarmScreen farm) {
        this.farm = farm;
    }
    public final void run() {
        Vector readyIndices;
        if ((readyIndices = FarmScreen.collectReadyIndices(farm.plots)).size() > 0) {
            GameCanvas.showConfirm("Chức năng tưới nước toàn bộ sẽ tốn 1 Xu, bạn có đồng ý không?",
                    new ClosePanelCommand(this));
            return;
        }
        GameCanvas.showMessage("Chưa có hoa cần tưới nước");
    }
}
