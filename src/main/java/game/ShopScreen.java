/*
 * Despite its name, this is an action and not a screen. It opens a two-entry currency picker
 * ("Gold", "Xu") for the exchange screen. getOwner lets the picker actions reach that screen.
 */
package game;

import java.util.Vector;
import farm.main.GameCanvas;

public final class ShopScreen implements Action {
   private final ExchangeScreen parent;

   ShopScreen(ExchangeScreen parent) {
      this.parent = parent;
   }

   public final void run() {
      Vector items = new Vector();
      items.addElement(new MenuItem("Gold", new GoldAction(this)));
      items.addElement(new MenuItem("Xu", new SelectCoinTabAction(this)));
      GameCanvas.overlay.setItems(items, 1);
   }

   static ExchangeScreen getOwner(ShopScreen command) {
      return command.parent;
   }
}
