/*
 * Hides the dialog, asks the platform to open FarmScreen.lastMessage, then ends the MIDlet.
 */
package unnamed;

import javax.microedition.io.ConnectionNotFoundException;

import main.GameCanvas;
import main.LongVuongMidlet;

public final class OpenPlatformPageAction implements Action
{
    OpenPlatformPageAction(final FarmScreen farmScreen) {
    }
    
    @Override
    public final void execute() {
        try {
            GameCanvas.hideDialog();
            LongVuongMidlet.instance.platformRequest(FarmScreen.lastMessage);
            // This is only reached if platformRequest did not throw; if it throws
            // ConnectionNotFoundException, nothing further happens.
            LongVuongMidlet.instance.notifyDestroyed();
        }
        catch (ConnectionNotFoundException ex) {}
    }
}
