/*
 * Shows the fixed notice text, then sends an invite request for the owning room's roomId, read
 * through RoomMenuAction.getOwner.
 */
package unnamed;

import main.GameCanvas;

public final class SendInviteAction2 implements Action {
   private final RoomMenuAction owner;

   SendInviteAction2(RoomMenuAction owner) {
      this.owner = owner;
   }

   public final void execute() {
      GameCanvas.showMessage("Thế Giới Game Di Động \n www.mobilegames.example ");
      GameSender.getInstance().sendInviteRequest(RoomMenuAction.getOwner(this.owner).roomId);
   }
}
