/*
 * Closes the dialog, asks the platform to handle the request string stored in
 * FarmScreen.savedText, then destroys the MIDlet; if the platform throws
 * ConnectionNotFoundException, the trace is printed and the MIDlet is not destroyed.
 */
package game;

import farm.main.GameCanvas;
import farm.main.LongVuongMidlet;

import javax.microedition.io.ConnectionNotFoundException;

public final class ExitAction2 implements Action
{
    /**
     * The owner argument is not stored.
     */
    ExitAction2(final GameSettings owner) {
    }
    
    public void run() {
        try {
            GameCanvas.hideDialog();
            LongVuongMidlet.instance.platformRequest(FarmScreen.savedText);
            LongVuongMidlet.instance.notifyDestroyed();
        }
        catch (ConnectionNotFoundException e) {
            e.printStackTrace();
        }
    }
}
