/*
 * Submits the login screen's registration form through submitRegistration when run.
 */
package game;

public final class ConfirmAction implements Action {
   private final LoginScreen screen;

   ConfirmAction(LoginScreen screen) {
      this.screen = screen;
   }

   public final void run() {
      this.screen.submitRegistration();
   }
}
