/*
 * Builds the farm's game menu of twelve entries and shows it in the shared overlay, with the
 * entries in insertion order. Each entry's action is built with this command, so it can reach the
 * FarmScreen through getOwner. The last entry, "Thoát", is bound to OpenUpdateAction. The second
 * argument to setItems is 0 here, while MainMenuCommand uses 1.
 */
package game;

import java.util.Vector;
import farm.main.GameCanvas;

public final class GameMenuCommand implements Action {
   private final FarmScreen parent;

   GameMenuCommand(FarmScreen parent) {
      this.parent = parent;
   }

   public final void run() {
      Vector items;
      (items = new Vector()).addElement(new MenuItem("Cửa hàng", new ClearCacheAction2(this)));
      items.addElement(new MenuItem("Kho", new CloseMenuAction2(this)));
      items.addElement(new MenuItem("Bạn bè", new OpenSelectedAction(this)));
      items.addElement(new MenuItem("Nạp Tiền", new RefreshAction5(this)));
      items.addElement(new MenuItem("Tin nhắn", new ShowInboxAction(this)));
      items.addElement(new MenuItem("Nhiệm vụ", new SyncAction(this)));
      items.addElement(new MenuItem("Nhiệm vụ mỗi ngày", new AboutAction4(this)));
      items.addElement(new MenuItem("Cá Nhân", new ResetStateAction2(this)));
      items.addElement(new MenuItem("Đổi Gcoin", new OpenExchangeMenuAction(this)));
      items.addElement(new MenuItem("Bảng Xếp Hạng", new CheckTargetAction(this)));
      items.addElement(new MenuItem("Diễn đàn", new ForumPrompt(this)));
      items.addElement(new MenuItem("Thoát", new OpenUpdateAction(this)));
      GameCanvas.overlay.setItems(items, 0);
   }

   static FarmScreen getOwner(GameMenuCommand command) {
      return command.parent;
   }
}
