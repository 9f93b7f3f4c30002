package game;

public final class ShowPlayerAction implements Action {
   ShowPlayerAction(PacketHandler handler) {
   }

   public final void run() {
      PacketSender.getInstance().sendShortValueB(ScreenRegistry.currentScreen.mode);
   }
}
