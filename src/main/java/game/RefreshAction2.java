package game;

/**
 * Calls FarmScreen.getInstance, then the static refreshFarm.
 */
public final class RefreshAction2 implements Action {
   RefreshAction2(AccountMenuAction menu) {
   }

   public final void run() {
      FarmScreen.getInstance();
      FarmScreen.refreshFarm();
   }
}
