package unnamed;

import main.GameCanvas;
import main.LongVuongMidlet;

/**
 * Writes two amounts into the local player's info at slots 0 and 1. It then clears RewardScreen's
 * selected item, gives RewardScreen the farm's rescue button and closes the dialog.
 */
public final class ConfirmTradeAction implements Action {
   /**
    * Given at construction; execute writes it to slot 0 and secondValue to slot 1.
    */
   private final int firstValue;
   private final int secondValue;
   private final FarmScreen farm;

   ConfirmTradeAction(FarmScreen farm, int first, int second) {
      this.farm = farm;
      this.firstValue = first;
      this.secondValue = second;
   }

   public final void execute() {
      LongVuongMidlet.m_myPlayerInfo.setAmount(this.firstValue, 0);
      LongVuongMidlet.m_myPlayerInfo.setAmount(this.secondValue, 1);
      RewardScreen.getInstance().selectedItem = null;
      RewardScreen.getInstance().actionButton = FarmScreen.getRescueButton(this.farm);
      GameCanvas.hideDialog();
   }
}
