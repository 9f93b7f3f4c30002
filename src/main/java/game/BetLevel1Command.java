/*
 * Sends bet level 1 with the owning upgrade menu's first cursor index to the server, then closes
 * the dialog.
 */
package game;

import farm.main.GameCanvas;

public final class BetLevel1Command implements Action {
   private final UpgradeMenuAction parent;

   BetLevel1Command(UpgradeMenuAction parent) {
      this.parent = parent;
   }

   public final void run() {
      Network.getInstance().sendByteAndShort(1, UpgradeMenuAction.getOwner(this.parent).cursorIndices[0]);
      GameCanvas.hideDialog();
   }
}
