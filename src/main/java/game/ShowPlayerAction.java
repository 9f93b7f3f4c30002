/*
 * Sends the current screen's tableId through Network.sendShortValueB when run.
 */
package game;

public final class ShowPlayerAction implements Action {
   ShowPlayerAction(PacketHandler handler) {
   }

   public final void run() {
      Network.getInstance().sendShortValueB(ScreenRegistry.currentScreen.tableId);
   }
}
