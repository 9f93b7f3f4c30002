/*
 * Shows the fixed notice text, then sends the owning room's roomId through sendPlayerShort, which
 * it reads via RoomMenuAction.getOwner.
 */
package unnamed;

import main.GameCanvas;

public final class LeaveClanAction implements Action {
   private final RoomMenuAction owner;

   LeaveClanAction(RoomMenuAction owner) {
      this.owner = owner;
   }

   public final void execute() {
      GameCanvas.showMessage("Thế Giới Game Di Động \n www.mobilegames.example ");
      GameSender.getInstance().sendPlayerShort(RoomMenuAction.getOwner(this.owner).roomId);
   }
}
