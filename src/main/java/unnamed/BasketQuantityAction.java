/*
 * Opens the shared input dialog, asking for a shell quantity, with ParseQuantityAction run on OK.
 */
package unnamed;

import main.GameCanvas;

public final class BasketQuantityAction implements Action {
   BasketQuantityAction(FarmScreen farm) {
   }

   public final void execute() {
      GameCanvas.inputDialog.show("Nhập số lượng vỏ sò", new ParseQuantityAction(this), 1);
      GameCanvas.activeDialog = GameCanvas.inputDialog;
   }
}
