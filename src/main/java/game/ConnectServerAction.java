/*
 * Shows a waiting banner, opens the game socket to the midlet's configured host and port, and then
 * sends the config byte and the referral code.
 */
package game;

import farm.main.GameCanvas;
import farm.main.LongVuongMidlet;

public final class ConnectServerAction implements Action {
    ConnectServerAction(UpdateVersionCommand updateVersionCommand) {
        super();
    }

    public final void run() {
        try {
            GameCanvas.showWaiting("Thế Giới Game Di Động \n www.mobilegame.example ");
            GameSocket.getInstance().connect(LongVuongMidlet.IP, LongVuongMidlet.PORT);
            Network.getInstance().sendByte(Config.configValue);
            Network.getInstance().sendReferralCode();
        }
        catch (Exception e) {
            // Any exception from these steps is only printed; nothing is reported to the user.
            e.printStackTrace();
        }
    }
}
