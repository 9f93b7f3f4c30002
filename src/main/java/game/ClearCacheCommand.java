/*
 * Runs FarmScreen's static onItemBuy handler. It needs no screen reference.
 */
package game;

public final class ClearCacheCommand implements Action {
   ClearCacheCommand() {
   }

   public final void run() {
      FarmScreen.onItemBuy();
   }
}
