/*
 * Marks the AvatarAction's owner ready and exits it. It then hides the dialog and reopens the farm
 * seed menu.
 */
package game;

import farm.main.GameCanvas;

public final class RetryAction implements Action {
   private final AvatarAction action;

   RetryAction(AvatarAction action) {
      this.action = action;
   }

   public final void run() {
      AvatarAction.getOwner(this.action).ready = true;
      AvatarAction.getOwner(this.action).onExit();
      GameCanvas.hideDialog();
      FarmScreen.getInstance().openSeedMenu();
   }
}
