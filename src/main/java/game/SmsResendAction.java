/*
 * Resends a text message built from the request's title and subtitle joined by a space, passing
 * hint as the second argument and separate success and failure commands.
 */
package game;

import farm.main.LongVuongMidlet;

public final class SmsResendAction implements Action {
   private final TextItem request;

   SmsResendAction(GameSettings settings, TextItem request) {
      this.request = request;
   }

   public final void run() {
      LongVuongMidlet.sendSMS(this.request.title + " " + this.request.subtitle, this.request.hint, new MessageSendOkCommand(this), new MessageSendFailCommand(this));
   }
}
