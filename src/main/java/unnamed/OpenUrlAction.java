/*
 * Action that hides the dialog, asks the platform to open the address in FarmScreen.lastMessage,
 * and then destroys the MIDlet. If the platform throws ConnectionNotFoundException, the trace is
 * printed and the app keeps running.
 */
package unnamed;

import javax.microedition.io.ConnectionNotFoundException;

import main.GameCanvas;
import main.LongVuongMidlet;

public final class OpenUrlAction implements Action {

    OpenUrlAction(ServerPacketHandler outerInstance) {
    }

    public final void execute() {
        try {
            GameCanvas.hideDialog();
            // Open URL from FarmScreen.lastMessage
            LongVuongMidlet.instance.platformRequest(FarmScreen.lastMessage);
            // Exit the app
            LongVuongMidlet.instance.notifyDestroyed();
            return;
        } catch (ConnectionNotFoundException e) {
            e.printStackTrace();
            return;
        }
    }
}
