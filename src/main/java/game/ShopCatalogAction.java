/*
 * Lists every pot item in GameState as an overlay entry labelled with its name and its count in
 * parentheses. Each entry is wired to a SelectPlayerAction for that pot. With no pots it shows a
 * confirm dialog instead, whose action is CloseMenuAction.
 */
package game;

import farm.main.GameCanvas;

import java.util.Vector;

public final class ShopCatalogAction implements Action {
   private final FarmScreen screen;

   ShopCatalogAction(FarmScreen screen) {
      this.screen = screen;
   }

   public final void run() {
      Vector entries = new Vector();
      int size = GameState.getInstance().potItems.size();

      for(int index = 0; index < size; ++index) {
         ChatBubbleView pot = (ChatBubbleView)GameState.getInstance().potItems.elementAt(index);
         entries.addElement(new DelegatingPanel(this, pot.label + "(" + pot.count + ")", new SelectPlayerAction(this, pot), pot));
      }

      if(entries.size() > 0) {
         // The overlay is anchored at the screen's horizontal center, 65 pixels above the bottom
         // edge.
         GameCanvas.overlay.show(entries, GameCanvas.centerX, GameCanvas.screenHeight - 65, 32);
      } else {
         GameCanvas.showConfirm("Vui lòng mua tại cửa hàng", new CloseMenuAction(this));
      }
   }

   static FarmScreen getScreen(ShopCatalogAction action) {
      return action.screen;
   }
}
