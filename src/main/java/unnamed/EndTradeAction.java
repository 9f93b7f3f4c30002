/*
 * Takes the shop out of input mode, runs its exit handling, calls the farm's extendRow and hides
 * the dialog.
 */
package unnamed;

import main.GameCanvas;

public final class EndTradeAction implements Action {
   private final FarmScreen farm;

   EndTradeAction(FarmScreen farm) {
      this.farm = farm;
   }

   public final void execute() {
      ShopScreen.getInstance().inputMode = false;
      ShopScreen.getInstance().onExit();
      farm.extendRow();
      GameCanvas.hideDialog();
   }
}
