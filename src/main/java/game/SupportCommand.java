/*
 * Exits the app through LoginScreen.exitApp. It runs as the accept action of the support
 * confirmation.
 */
package game;

public final class SupportCommand implements Action {
   private final SupportInfoCommand parent;

   SupportCommand(SupportInfoCommand parent) {
      this.parent = parent;
   }

   public final void run() {
      LoginScreen.exitApp();
   }
}
