/*
 * Backs out in two steps. The first run leaves quantity mode and resets the shop quantity to 1,
 * and only a later run hides the panel.
 */
package game;

public final class PauseToggleAction implements Action {
   private final ShopPanel panel;

   PauseToggleAction(ShopPanel panel) {
      this.panel = panel;
   }

   public final void run() {
      if (this.panel.quantityMode) {
         this.panel.quantityMode = false;
         ShopPanel.getInstance().quantity = 1;
      } else {
         this.panel.onHide();
      }
   }
}
