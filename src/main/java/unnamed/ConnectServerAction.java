/*
 * Shows a wait notice, starts a connection to the midlet's configured host and port, then sends
 * the StateHolder state byte and the referral code.
 */
package unnamed;

import main.GameCanvas;
import main.LongVuongMidlet;

public final class ConnectServerAction implements Action {
   ConnectServerAction(UpdateVersionAction owner) {
   }

   public final void execute() {
      try {
         GameCanvas.showWaitDialog("Thế Giới Game Di Động \n www.mobilegames.example ");
         // connect only starts a background thread and returns at once; it does nothing if the
         // client is already connected.
         SocketClient.instance().connect(LongVuongMidlet.IP, LongVuongMidlet.PORT);
         GameSender.getInstance().sendByte(StateHolder.state);
         GameSender.getInstance().sendReferralCode();
      } catch (Exception e) {
         e.printStackTrace();
      }

   }
}
