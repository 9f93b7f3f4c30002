/*
 * Runs after the player accepts the friend-request notice. It sends the target slot's id to the
 * server and reports the target's label as invited.
 */
package game;

import farm.main.GameCanvas;

public final class FriendRequestSentCommand implements Action {
   private final FriendRequestCommand parent;

   FriendRequestSentCommand(FriendRequestCommand parent) {
      this.parent = parent;
   }

   public final void run() {
      Network.getInstance().sendIntValueB(FriendRequestCommand.getTarget(this.parent).id);
      GameCanvas.showMessage((new StringBuffer()).append("Đã gửi lời mời kết bạn đến ").append(FriendRequestCommand.getTarget(this.parent).label).toString());
   }
}
