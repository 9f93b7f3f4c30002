/*
 * Closes the friend search panel by calling its onHide.
 */
package game;

public final class CancelAction2 implements Action {
   private final FriendSearchScreen panel;

   CancelAction2(FriendSearchScreen panel) {
      this.panel = panel;
   }

   public final void run() {
      this.panel.onHide();
   }
}
