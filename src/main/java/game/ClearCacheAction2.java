/*
 * Opens the farm screen's plant menu when this menu action runs.
 */
package game;

public final class ClearCacheAction2 implements Action {
   ClearCacheAction2(GameMenuCommand command) {
   }

   public final void run() {
      FarmScreen.openPlantMenu();
   }
}
