/*
 * Validates a purchase quantity against the player's getAmount(1) balance, then sends the buy
 * request and closes the shop dialog. For example, an item with getAmount(1) of 5 bought 3 times
 * needs a balance of at least 15.
 */
package game;

import farm.main.GameCanvas;
import farm.main.LongVuongMidlet;

public final class BuyAction implements Action {
    private final int count;
    private final InfoPopup item;

    BuyAction(int count, InfoPopup widget) {
        this.count = count;
        this.item = widget;
    }

    public final void run() {
        if (this.count <= 0) GameCanvas.showMessage("Số lượng mua phải lớn hơn 0");
        else if (LongVuongMidlet.m_myPlayerInfo.getAmount(1) < this.item.getAmount(1) * this.count) GameCanvas.showMessage("");
        else {
            // The trailing 1 matches the balance index checked above; BuyWithCoinsAction sends 0
            // for the index-0 balance.
            Network.getInstance().sendByteShortsByte(this.item.type, this.item.id, this.count, 1);
            GameCanvas.hideDialog();
            ShopPanel.getInstance().quantityMode = false;
            ShopPanel.getInstance().quantity = 1;
        }
    }
}
