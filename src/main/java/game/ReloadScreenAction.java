/*
 * Re-runs the action of the farm screen's till command, reached through the plant action's owner.
 */
package game;

public final class ReloadScreenAction implements Action {
   private final PlantTreeAction screen;

   ReloadScreenAction(PlantTreeAction screen) {
      this.screen = screen;
   }

   public final void run() {
      FarmScreen.getTillCommand(PlantTreeAction.getOwner(this.screen)).action.run();
   }
}
