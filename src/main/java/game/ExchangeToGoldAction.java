/*
 * Shows the shared registry dialog with an exchange action and mode 1, then makes it the active
 * dialog.
 */
package game;

import farm.main.GameCanvas;

public final class ExchangeToGoldAction implements Action {
   ExchangeToGoldAction(OpenExchangeMenuAction menu) {
   }

   public final void run() {
      GameCanvas.registry.show("Đổi Gcoin sang Gold", new ExchangeGcoinAction(this), 1);
      GameCanvas.activeDialog = GameCanvas.registry;
   }
}
