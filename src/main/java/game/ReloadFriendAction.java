/*
 * Re-runs the action of the farm screen's loan command, reached through the borrow action.
 */
package game;

public final class ReloadFriendAction implements Action {
   private final BorrowAction screen;

   ReloadFriendAction(BorrowAction screen) {
      this.screen = screen;
   }

   public final void run() {
      FarmScreen.getLoanCommand(BorrowAction.getScreen(this.screen)).action.run();
   }
}
