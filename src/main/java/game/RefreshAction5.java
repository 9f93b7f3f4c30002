package game;

public final class RefreshAction5 implements Action {
   RefreshAction5(GameMenuCommand command) {
   }

   public final void run() {
      PacketSender.getInstance().sendCommand36();
      GameCanvas.showWaiting("Xin ch\u1edd");
   }
}
