/*
 * Asks the user to confirm finishing the quest for the stored Xu amount, e.g. "... với 20 Xu",
 * with BuyConfirmAction run on confirm. getXuAmount exposes the amount to other classes in the
 * package.
 */
package unnamed;

import main.GameCanvas;

public final class XuHintAction implements Action {
   private final int xuAmount;

   XuHintAction(FarmScreen farm, int amount) {
      this.xuAmount = amount;
   }

   public final void execute() {
      GameCanvas.showConfirm("Hệ thống sẽ giúp bạn hoàn thành nhiệm vụ với " + this.xuAmount + " Xu", new BuyConfirmAction(this));
   }

   static int getXuAmount(XuHintAction action) {
      return action.xuAmount;
   }
}
