/*
 * Calls the farm screen's instance getter, then opens the farm shop.
 */
package game;

public final class ConfirmGcoinAction implements Action {
   ConfirmGcoinAction(OpenExchangeMenuAction menu) {
   }

   public final void run() {
      FarmScreen.getInstance();
      FarmScreen.openShop();
   }
}
