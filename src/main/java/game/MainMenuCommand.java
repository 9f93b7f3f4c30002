/*
 * Builds the farm's five-entry main menu and shows it in the shared overlay, passing 1 as the
 * second argument. Each entry's action holds this command, so it can reach the FarmScreen through
 * getOwner.
 */
package game;

import java.util.Vector;
import farm.main.GameCanvas;

public final class MainMenuCommand implements Action {
   private final FarmScreen parent;

   MainMenuCommand(FarmScreen parent) {
      this.parent = parent;
   }

   public final void run() {
      Vector items;
      (items = new Vector()).addElement(new MenuItem("Game Vui", new GameMenuAction(this)));
      items.addElement(new MenuItem("Hàng Loạt", new ItemMenuAction(this)));
      items.addElement(new MenuItem("Trang trí", new LevelUpAction(this)));
      items.addElement(new MenuItem("Vật nuôi", new FoodMenuAction(this)));
      items.addElement(new MenuItem("Đăng ký VIP", new WaitAndSyncAction(this)));
      GameCanvas.overlay.setItems(items, 1);
   }

   static FarmScreen getOwner(MainMenuCommand command) {
      return command.parent;
   }
}
