package game;

public final class RefreshListCommand implements Action {
   private final FarmScreen parent;

   RefreshListCommand(FarmScreen parent) {
      this.parent = parent;
   }

   public final void run() {
	   this.parent.pendingMenu = null;
      if (this.parent.visitor != null) {
    	  this.parent.currentCommand = FarmScreen.getHomeCommand(this.parent);
      } else {
    	  this.parent.currentCommand = FarmScreen.getExecuteCommand(this.parent);
      }
   }
}
