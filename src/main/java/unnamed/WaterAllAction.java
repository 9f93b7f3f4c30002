/*
 * Asks to water every plot that needs it. If collectWaterable finds none on the owning farm, a
 * message says so. Otherwise a confirmation about the one-Xu cost leads to CloseDialogAction,
 * which sends the request.
 */
package unnamed;

import java.util.Vector;

import main.GameCanvas;

public final class WaterAllAction
    implements Action {

    public final void execute() {
        Vector waterable;
        if ((waterable = FarmScreen.collectWaterable(residents.plots)).size() <= 0) {
            GameCanvas.showMessage("Chưa có hoa cần tưới nước");
        } else {
            GameCanvas.showConfirm("Chức năng tưới nước toàn bộ sẽ tốn 1 Xu, bạn có đồng ý không?",
                               new CloseDialogAction(this));
        }
    }

    private final FarmScreen residents;

    WaterAllAction(FarmScreen owner) {
        residents = owner;
    }
}
