/*
 * Shows a five-entry menu (Địa chủ, Đại gia, Cấp độ, Cao thủ đại nội, Siêu trộm). In menu order,
 * the entries are backed by ConnectServer actions numbered 1, 2, 0, 3 and 4. getFarm exposes the
 * stored farm to other classes in the package.
 */
package unnamed;

import java.util.Vector;

import main.GameCanvas;

public final class ProfileMenuAction implements Action {
   private final FarmScreen farm;

   ProfileMenuAction(FarmScreen farm) {
      this.farm = farm;
   }

   public final void execute() {
      Vector menuItems = new Vector();
      menuItems.addElement(new MenuItem("Địa chủ", new ConnectServer1Action(this)));
      menuItems.addElement(new MenuItem("Đại gia", new ConnectServer2Action(this)));
      menuItems.addElement(new MenuItem("Cấp độ", new ConnectServer0Action(this)));
      menuItems.addElement(new MenuItem("Cao thủ đại nội", new ConnectServer3Action(this)));
      menuItems.addElement(new MenuItem("Siêu trộm", new ConnectServer4Action(this)));
      GameCanvas.hudScreen.showMenu(menuItems, 0);
   }

   static FarmScreen getFarm(ProfileMenuAction action) {
      return action.farm;
   }
}
