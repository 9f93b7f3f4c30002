/*
 * Checks the typed quantity and sends it with request 1; the dialog closes only when the quantity
 * is accepted.
 */
package game;

import farm.main.GameCanvas;

public final class ParseQuantityAction implements Action {

    ParseQuantityAction(BasketQuantityAction quantityAction) {
        super();
    }

    public final void run() {
        int value = 0;
        try {
            value = Integer.parseInt(GameCanvas.registry.panel.getText());
        } catch (Exception ex) {
            GameCanvas.showMessage("Số lượng vỏ sò đổi không hợp lệ");
            return;
        }
        // Accepts values from 1 up to the count of special item 7; with 10 held, 10 is sent and 11
        // is rejected.
        if (value <= 0 || value > GameState.getInstance().findSpecialItem(7).count) {
            GameCanvas.showMessage("Số vò cần đổi phải lớn hơn 0 và nhỏ hơn hoặc bằng số lượng bạn đang có");
            return;
        }
        Network.getInstance().sendByteAndOptionalInt(1, value);
        GameCanvas.hideDialog();
    }
}
