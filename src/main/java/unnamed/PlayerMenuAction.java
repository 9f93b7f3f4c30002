/*
 * Shows the menu for a selected player: add friend, view info, visit home and close. getFarm lets
 * other classes in the package reach the farm this menu was built for.
 */
package unnamed;

import java.util.Vector;

import main.GameCanvas;

public final class PlayerMenuAction implements Action {
   private final FarmScreen farm;

   PlayerMenuAction(FarmScreen farm) {
      this.farm = farm;
   }

   public final void execute() {
      Vector menuItems = new Vector();
      menuItems.addElement(new MenuItem("Kết bạn", new AddFriendAction(this)));
      // Screens 160 pixels wide or narrower get the shorter label "Xem" so the entry fits.
      menuItems.addElement(new MenuItem(GameCanvas.screenWidth > 160?"Xem thông tin":"Xem", new ShowInfoAction(this)));
      menuItems.addElement(new MenuItem("Thăm nhà", new TradeRequestAction(this)));
      menuItems.addElement(new MenuItem("Đóng", new CancelAction2(this)));
      GameCanvas.hudScreen.showMenu(menuItems, 1);
   }

   static FarmScreen getFarm(PlayerMenuAction action) {
      return action.farm;
   }
}
