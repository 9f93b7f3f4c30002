package game;

public final class CleanupCommand implements Action {
   private final Tabs parent;

   CleanupCommand(Tabs parent) {
      this.parent = parent;
   }

   public final void run() {
      this.parent.onClose();
      System.gc();
   }
}
