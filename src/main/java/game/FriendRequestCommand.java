/*
 * Starts a friend request for one player slot. If the slot is already in the pending list, the
 * player sees a notice; otherwise a confirmation is shown that leads to FriendRequestSentCommand.
 */
package game;

import farm.main.GameCanvas;

public final class FriendRequestCommand implements Action {
   private final PlayerSlot target;

   FriendRequestCommand(ListFriendsAction owner, PlayerSlot target) {
      this.target = target;
   }

   public final void run() {
      // A null pendingClaims list counts as "not yet listed", so the confirmation is shown.
      if (GameState.getInstance().pendingClaims != null && GameState.getInstance().pendingClaims.contains(this.target)) {
         GameCanvas.showMessage("Bạn đã có người này trong danh sách .");
      } else {
         GameCanvas.showNotice((new StringBuffer()).append("Bạn muốn kết bạn với ").append(this.target.label).toString(), new FriendRequestSentCommand(this));
      }
   }

   /**
    * Lets the follow-up command read the slot it must send.
    */
   static PlayerSlot getTarget(FriendRequestCommand command) {
      return command.target;
   }
}
