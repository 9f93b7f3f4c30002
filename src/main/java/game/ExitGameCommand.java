/*
 * Closes the dialog, asks the platform to handle the URL stored in FarmScreen.savedText, and then
 * ends the midlet.
 */
package game;

import farm.main.LongVuongMidlet;
import farm.main.GameCanvas;
import javax.microedition.io.ConnectionNotFoundException;

public final class ExitGameCommand implements Action {
   ExitGameCommand(FarmScreen parent) {
   }

   public final void run() {
      try {
         GameCanvas.hideDialog();
         LongVuongMidlet.instance.platformRequest(FarmScreen.savedText);
         // This line is reached only if platformRequest returns normally. A
         // ConnectionNotFoundException skips it and the app keeps running.
         LongVuongMidlet.instance.notifyDestroyed();
      } catch (ConnectionNotFoundException e) {
      }
   }
}
