/*
 * Opens the seed menu on the screen that owns the given menu command.
 */
package game;

public final class CloseMenuAction2 implements Action {
   private final GameMenuCommand command;

   CloseMenuAction2(GameMenuCommand command) {
      this.command = command;
   }

   public final void run() {
      GameMenuCommand.getOwner(this.command).openSeedMenu();
   }
}
