/*
 * Puts the farm screen back in its default state: grid 0 active, the execute and menu soft keys
 * restored, and move mode off.
 */
package game;

public final class ReturnToListCommand implements Action {
   private final FarmScreen parent;

   ReturnToListCommand(FarmScreen parent) {
      this.parent = parent;
   }

   public final void run() {
      this.parent.activeGrid = 0;
      this.parent.middleSoftKey = FarmScreen.getExecuteCommand(this.parent);
      this.parent.leftSoftKey = FarmScreen.getMenuCommand(this.parent);
      FarmScreen.setMoveMode(this.parent, false);
   }
}
