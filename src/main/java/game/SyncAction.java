package game;

public final class SyncAction implements Action {
   SyncAction(GameMenuCommand command) {
   }

   public final void run() {
      GameCanvas.showWaiting("Xin ch\u1edd");
      PacketSender.getInstance().sendCommand8();
   }
}
