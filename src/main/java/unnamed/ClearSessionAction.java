/*
 * Opens the mailbox through FarmScreen; the result of the getInstance call is discarded.
 */
package unnamed;

public final class ClearSessionAction implements Action {
   ClearSessionAction(ShopMenuAction2 owner) {
   }

   public final void execute() {
      FarmScreen.getInstance();
      FarmScreen.openMailbox();
   }
}
