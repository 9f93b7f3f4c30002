/*
 * Checks a currency-exchange request typed into the exchange screen and asks the player to confirm
 * it. Field 1 selects the currency and field 0 holds the amount. Only a request that passes every
 * check reaches ConfirmAction2, which receives the currency index and the parsed amount.
 */
package game;

import farm.main.LongVuongMidlet;
import farm.main.GameCanvas;

public final class ExchangeCommand implements Action {
   private final ExchangeScreen parent;

   ExchangeCommand(ExchangeScreen parent) {
      this.parent = parent;
   }

   public final void run() {
      String currencyName = ExchangeScreen.getItems(this.parent)[1].getText();
      String[] currencies = new String[]{"Gold", "Xu"};
      // Only the exact text "Gold" selects index 0. Any other text, including null-free variants
      // such as "gold", selects 1 ("Xu").
      int currency = currencyName.equals("Gold") ? 0 : 1;
      // A null or blank amount skips every other check and shows the invalid-amount message in the
      // else branch.
      if (ExchangeScreen.getItems(this.parent)[0].getText() != null && !ExchangeScreen.getItems(this.parent)[0].getText().trim().equals("")) {
         int amount;
         try {
            amount = Integer.parseInt(ExchangeScreen.getItems(this.parent)[0].getText());
         } catch (Throwable e) {
            GameCanvas.showMessage((new StringBuffer()).append("Số ").append(currencies[currency]).append(" lớn hơn số ").append(currencies[currency]).append(" đã có").toString());
            return;
         }

         if (amount <= 0) {
            GameCanvas.showMessage("Số tiền chuyển đổi phải lớn hơn 0");
            return;
         }

         // Example: currency "Xu", amount "50" and a Xu balance of 30 give 30 < 50, so the request
         // is refused here.
         if (LongVuongMidlet.m_myPlayerInfo.getAmount(currency) < amount) {
            GameCanvas.showMessage((new StringBuffer()).append("Số ").append(currencies[currency]).append(" lớn hơn số ").append(currencies[currency]).append(" đã có").toString());
            return;
         }

         GameCanvas.showConfirm((new StringBuffer()).append("Bạn thực sự muốn chuyển đổi  ").append(amount).append(" ").append(currencies[currency]).append("").toString(), new ConfirmAction2(this, currency, amount));
      } else {
         GameCanvas.showMessage((new StringBuffer()).append("Số ").append(currencies[currency]).append(" không hợp lệ").toString());
      }

   }

   /**
    * Accessor for ConfirmAction2 and other helpers that hold this command instead of the screen.
    */
   static ExchangeScreen getParent(ExchangeCommand command) {
      return command.parent;
   }
}
