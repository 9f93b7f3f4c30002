package game;

public final class OpenSelectedAction implements Action {
   private final GameMenuCommand command;

   OpenSelectedAction(GameMenuCommand command) {
      this.command = command;
   }

   public final void run() {
      if (GameDataCache.getInstance().pendingClaims == null) {
         GameCanvas.showWaiting("Th\u1ebf Gi\u1edbi Game Di \u0110\u1ed9ng \n www.gameportal.example ");
         PacketSender.getInstance().sendCommand6();
      } else {
         GameMenuCommand.getOwner(this.command).select(GameDataCache.getInstance().pendingClaims);
      }
   }
}
