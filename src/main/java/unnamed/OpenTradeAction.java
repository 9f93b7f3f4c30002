/*
 * Fills the owning menu with FarmDataStore's garden list. If that list is still null, it shows a
 * wait notice and requests it with sendShort(0) instead.
 */
package unnamed;

import main.GameCanvas;

public final class OpenTradeAction implements Action {
   private final MainMenuAction3 menu;

   OpenTradeAction(MainMenuAction3 menu) {
      this.menu = menu;
   }

   public final void execute() {
      if(FarmDataStore.getInstance().gardenList == null) {
         GameCanvas.showWaitDialog("Thế Giới Game Di Động \n www.mobilegames.example ");
         GameSender.getInstance().sendShort(0);
      } else {
         // The selection goes back to 0 before the items change, so it cannot point past the end
         // of a shorter list.
         MainMenuAction3.getMenu(this.menu).selected = 0;
         MainMenuAction3.getMenu(this.menu).setItems(FarmDataStore.getInstance().gardenList);
      }

   }
}
