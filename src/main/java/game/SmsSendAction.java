/*
 * Sends a text message built from the request's title and subtitle joined by a space, passing hint
 * as the second argument along with success and failure actions.
 */
package game;

import farm.main.LongVuongMidlet;

public final class SmsSendAction implements Action {
   private final TextItem request;

   SmsSendAction(GameSettings settings, TextItem request) {
      this.request = request;
   }

   public final void run() {
      LongVuongMidlet.sendSMS(this.request.title + " " + this.request.subtitle, this.request.hint, new SmsSuccessAction(this), new SmsFailAction(this));
   }
}
