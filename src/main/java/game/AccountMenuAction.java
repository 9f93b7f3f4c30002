/*
 * Opens the account submenu on the shared overlay. It shows four options, each bound to an action
 * that receives this instance, followed by the owner screen's shared close item.
 */
package game;

import java.util.Vector;

import farm.main.GameCanvas;

public final class AccountMenuAction implements Action {
   private final ProfileScreen owner;

   AccountMenuAction(ProfileScreen owner) {
      this.owner = owner;
   }

   public final void run() {
      Vector items = new Vector();
      items.addElement(new MenuItem("Nhật ký", new AboutAction(this)));
      items.addElement(new MenuItem("Đổi mật khẩu", new RefreshAction2(this)));
      items.addElement(new MenuItem("Hủy đăng ký VIP", new ConnectAction(this)));
      items.addElement(new MenuItem("Thông tin VIP", new AboutAction2(this)));
      items.addElement(this.owner.closeItem);
      GameCanvas.overlay.setItems(items, 0);
   }
}
