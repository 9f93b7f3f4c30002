/*
 * Closes the exchange screen through its onClose and then asks the runtime to collect garbage.
 */
package game;

public final class CleanupCommand implements Action {
   private final ExchangeScreen parent;

   CleanupCommand(ExchangeScreen parent) {
      this.parent = parent;
   }

   public final void run() {
      this.parent.onClose();
      System.gc();
   }
}
