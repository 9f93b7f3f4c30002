/*
 * Forwards to the farm screen's onAvatarClick handler.
 */
package game;

public final class ReloadCommand implements Action {
   private final FarmScreen parent;

   ReloadCommand(FarmScreen parent) {
      this.parent = parent;
   }

   public final void run() {
      this.parent.onAvatarClick();
   }
}
