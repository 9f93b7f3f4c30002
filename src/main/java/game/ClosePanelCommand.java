/*
 * Accept action of the WaterPlantsCommand confirmation: sends network command 65 and closes the
 * active dialog.
 */
package game;

import farm.main.GameCanvas;

public final class ClosePanelCommand implements Action {
    ClosePanelCommand(WaterPlantsCommand cmd) {}
    public final void run() {
        Network.getInstance().sendCommand65();
        GameCanvas.activeDialog = null;
    }
}
