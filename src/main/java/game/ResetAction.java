/*
 * Clears the owner's ready flag before onExit, so the exit logic already sees it false.
 */
package game;

public final class ResetAction implements Action {
   private final ProfileScreen owner;

   ResetAction(ProfileScreen owner) {
      this.owner = owner;
   }

   public final void run() {
      this.owner.ready = false;
      this.owner.onExit();
   }
}
