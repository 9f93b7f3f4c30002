/*
 * Reads the shell quantity from the input dialog. It sends the quantity with option 1 only when
 * the value is between 1 and the count held in special item entry 7.
 */
package unnamed;

import main.GameCanvas;

public final class ParseQuantityAction implements Action {
   ParseQuantityAction(BasketQuantityAction owner) {
   }

   public final void execute() {
      int quantity;
      try {
         quantity = Integer.parseInt(GameCanvas.inputDialog.menu.getText());
      } catch (Exception e) {
         GameCanvas.showMessage("Số lượng vỏ sò đổi không hợp lệ");
         return;
      }

      // e.g. when 10 are held, "10" is sent, while "0" or "11" gets the range message and keeps
      // the dialog open.
      if(quantity > 0 && quantity <= FarmDataStore.getInstance().findSpecialItemEntry(7).count) {
         GameSender.getInstance().sendOptionalInt(1, quantity);
         GameCanvas.hideDialog();
      } else {
         GameCanvas.showMessage("Số vò cần đổi phải lớn hơn 0 và nhỏ hơn hoặc bằng số lượng bạn đang có");
      }
   }
}
