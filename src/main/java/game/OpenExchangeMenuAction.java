/*
 * Fills the shared overlay menu with two exchange choices. One opens the shop through
 * ConfirmGcoinAction and the other opens the Gcoin-to-Gold dialog.
 */
package game;

import farm.main.GameCanvas;

import java.util.Vector;

public final class OpenExchangeMenuAction implements Action {
   OpenExchangeMenuAction(GameMenuCommand command) {
   }

   public final void run() {
      Vector items = new Vector();
      items.addElement(new MenuItem("\u0110\u1ed5i Sang Gcoin", new ConfirmGcoinAction(this)));
      items.addElement(new MenuItem("\u0110\u1ed5i Gcoin sang Gold", new ExchangeToGoldAction(this)));
      GameCanvas.overlay.setItems(items, 0);
   }
}
