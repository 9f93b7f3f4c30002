/*
 * Re-runs the action of the farm screen's collect command, reached through the harvest owner.
 */
package game;

public final class ReloadListAction implements Action {
   private final HarvestAction2 screen;

   ReloadListAction(HarvestAction2 screen) {
      this.screen = screen;
   }

   public final void run() {
      FarmScreen.getCollectCommand(HarvestAction2.getOwner(this.screen)).action.run();
   }
}
