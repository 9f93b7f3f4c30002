/*
 * Hides its reward screen by calling the screen's onHide hook.
 */
package game;

public final class CloseAction implements Action {
   private final RewardScreen target;

   CloseAction(RewardScreen target) {
      this.target = target;
   }

   public final void run() {
      this.target.onHide();
   }
}
