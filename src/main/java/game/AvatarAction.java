/*
 * Asks the player to confirm going to the avatar store. The RetryAction built on confirm gets this
 * instance, and getOwner hands back its profile screen.
 */
package game;

import farm.main.GameCanvas;

public final class AvatarAction implements Action {
   private final ProfileScreen owner;

   AvatarAction(ProfileScreen owner) {
      this.owner = owner;
   }

   public final void run() {
      GameCanvas.showConfirm("Bạn sẽ vào kho avatar và chọn avatar để thay?", new RetryAction(this));
   }

   static ProfileScreen getOwner(AvatarAction action) {
      return action.owner;
   }
}
