/*
 * Marks the pen under the second cursor as selected, switches the farm screen into move mode and
 * keeps that pen index as pendingSlot.
 */
package game;

public final class ConfirmSelectionAction implements Action {
   private final FarmScreen screen;

   ConfirmSelectionAction(FarmScreen screen) {
      this.screen = screen;
   }

   public final void run() {
      this.screen.pens[this.screen.cursorIndices[1]].selected = true;
      FarmScreen.setMoveMode(this.screen, true);
      this.screen.pendingSlot = this.screen.cursorIndices[1];
   }
}
