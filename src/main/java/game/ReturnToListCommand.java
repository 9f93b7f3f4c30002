package game;

public final class ReturnToListCommand implements Action {
   private final FarmScreen parent;

   ReturnToListCommand(FarmScreen parent) {
      this.parent = parent;
   }

   public final void run() {
      this.parent.activeGrid = 0;
      this.parent.currentCommand = FarmScreen.getExecuteCommand(this.parent);
      this.parent.menuCommand = FarmScreen.getMenuCommand(this.parent);
      FarmScreen.setMoveMode(this.parent, false);
   }
}
