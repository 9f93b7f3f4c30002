/*
 * Closes the dialog, then sends the owner's first cursor index to the server as a short value.
 */
package game;

import farm.main.GameCanvas;

public final class PlaceAction implements Action {
   private final HarvestAction2 screen;

   PlaceAction(HarvestAction2 screen) {
      this.screen = screen;
   }

   public final void run() {
      GameCanvas.hideDialog();
      Network.getInstance().sendShortValue(HarvestAction2.getOwner(this.screen).cursorIndices[0]);
   }
}
