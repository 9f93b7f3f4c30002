/*
 * Shows a four-entry menu for the friend list: remove, view info, search and close. Each entry
 * gets its own action, built with this object as its owner.
 */
package unnamed;

import java.util.Vector;

import main.GameCanvas;

public final class FriendMenuAction implements Action {
   FriendMenuAction(FarmScreen farm) {
   }

   public final void execute() {
      Vector menuItems = new Vector();
      menuItems.addElement(new MenuItem("Xóa", new RemoveFriendAction(this)));
      menuItems.addElement(new MenuItem("Xem thông tin", new AcceptInviteAction(this)));
      menuItems.addElement(new MenuItem("Tìm kiếm", new SearchFriendAction(this)));
      menuItems.addElement(new MenuItem("Đóng", new ClearSelectionAction2(this)));
      GameCanvas.hudScreen.showMenu(menuItems, 0);
   }
}
