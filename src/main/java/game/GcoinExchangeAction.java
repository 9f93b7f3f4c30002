/*
 * Checks the amount typed into the registry panel; if it is valid, sends it over the network and
 * closes the dialog.
 */
package game;

import farm.main.LongVuongMidlet;

public final class GcoinExchangeAction
implements Action {
    GcoinExchangeAction(ExchangeGcoinAction exchangeGcoinAction) {
    }

    @Override
    public final void run() {
        int n;
        try {
            n = Integer.parseInt(farm.main.GameCanvas.registry.panel.getText());
        }
        catch (Exception exception) {
            farm.main.GameCanvas.showMessage("Ti\u1ec1n \u0111\u1ed5i kh\u00f4ng h\u1ee3p l\u1ec7");
            return;
        }
        // Accepts only 1 up to the player's current amount of type 2; holding 50, an entry of 0 or
        // 51 shows the error and sends nothing.
        if (n <= 0 || n > LongVuongMidlet.m_myPlayerInfo.getAmount(2)) {
            farm.main.GameCanvas.showMessage("Gcoin c\u1ea7n \u0111\u1ed5i ph\u1ea3i l\u1edbn h\u01a1n 0 v\u00e0 nh\u1ecf h\u01a1n ho\u1eb7c b\u1eb1ng s\u1ed1 Gcoin b\u1ea1n c\u00f3");
            return;
        }
        Network.getInstance().sendInt(n);
        farm.main.GameCanvas.hideDialog();
    }
}
