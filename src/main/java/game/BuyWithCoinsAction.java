/*
 * Same purchase flow as BuyAction but checked against getAmount(0). On a shortfall the dialog
 * stays open and only the shop quantity resets to 1, while a successful buy also leaves quantity
 * mode.
 */
package game;

import farm.main.GameCanvas;
import farm.main.LongVuongMidlet;

public final class BuyWithCoinsAction implements Action {
    private final InfoPopup item;
    private final int count;

    BuyWithCoinsAction(int count, InfoPopup item) {
        this.count = count;
        this.item = item;
    }

    public final void run() {
        if (this.count <= 0) GameCanvas.showMessage("Số lượng mua phải lớn hơn 0");
        else if (LongVuongMidlet.m_myPlayerInfo.getAmount(0) < this.item.getAmount(0) * this.count) {
            GameCanvas.showMessage("");
            ShopPanel.getInstance().quantity = 1;
        }
        else {
            // The trailing 0 selects the same balance index as the check above.
            Network.getInstance().sendByteShortsByte(this.item.type, this.item.id, this.count, 0);
            GameCanvas.hideDialog();
            ShopPanel.getInstance().quantityMode = false;
            ShopPanel.getInstance().quantity = 1;
        }
    }
}
