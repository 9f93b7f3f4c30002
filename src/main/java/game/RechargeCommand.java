/*
 * Checks the card code typed into the recharge screen and asks the player to confirm it. A valid
 * code goes to SendMessageAction.
 */
package game;

import farm.main.GameCanvas;

public final class RechargeCommand implements Action {
   private final RechargeScreen parent;

   RechargeCommand(RechargeScreen parent) {
      this.parent = parent;
   }

   public final void run() {
      String cardNumber;
      // The code must be non-null and not blank, and its untrimmed length must be at most 15
      // characters. A 16-character code goes to the "invalid card code" message.
      if ((cardNumber = RechargeScreen.getSlots(this.parent)[0].getText()) != null && !cardNumber.trim().equals("") && cardNumber.length() <= 15) {
         // The prompt names the selected card's text. The typed code itself travels only inside
         // SendMessageAction.
         GameCanvas.showConfirm((new StringBuffer()).append("Bạn thực sự muốn nạp tiền  ").append(this.parent.card.text).toString(), new SendMessageAction(this, cardNumber));
      } else {
         GameCanvas.showMessage("Mã số thẻ không hợp lệ");
      }

   }

   static RechargeScreen getOwner(RechargeCommand command) {
      return command.parent;
   }
}
