package game;

import java.util.Vector;
import farm.main.GameCanvas;

public final class ShopScreen implements Action {
   private final Tabs parent;

   ShopScreen(Tabs parent) {
      this.parent = parent;
   }

   public final void run() {
      Vector items = new Vector();
      items.addElement(new MenuItem("Gold", new GoldAction(this)));
      items.addElement(new MenuItem("Xu", new SelectCoinTabAction(this)));
      GameCanvas.overlay.setItems(items, 1);
   }

   static Tabs getParent(ShopScreen command) {
      return command.parent;
   }
}
