/*
 * Restores the farm screen's soft keys after an action: the right key is cleared, and the middle
 * key depends on whether another player's farm is being visited.
 */
package game;

public final class RefreshListCommand implements Action {
   private final FarmScreen parent;

   RefreshListCommand(FarmScreen parent) {
      this.parent = parent;
   }

   public final void run() {
	   this.parent.rightSoftKey = null;
      // A non-null visitor means another farm is shown, so the middle key becomes the home command
      // instead of execute.
      if (this.parent.visitor != null) {
    	  this.parent.middleSoftKey = FarmScreen.getHomeCommand(this.parent);
      } else {
    	  this.parent.middleSoftKey = FarmScreen.getExecuteCommand(this.parent);
      }
   }
}
