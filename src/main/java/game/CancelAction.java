/*
 * Cancels by asking the login screen to rebuild its menu through buildMenu.
 */
package game;

public final class CancelAction implements Action {
   private final LoginScreen screen;

   CancelAction(LoginScreen screen) {
      this.screen = screen;
   }

   public final void run() {
      this.screen.buildMenu();
   }
}
