/*
 * Calls the farm screen's instance getter, then opens the farm market.
 */
package game;

public final class ResetStateAction2 implements Action {
   ResetStateAction2(GameMenuCommand command) {
   }

   public final void run() {
      FarmScreen.getInstance();
      FarmScreen.openMarket();
   }
}
