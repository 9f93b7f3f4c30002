/*
 * Flips the login screen's rememberLogin flag each time it runs.
 */
package game;

public final class ToggleFlagAction implements Action {
   private final LoginScreen screen;

   ToggleFlagAction(LoginScreen screen) {
      this.screen = screen;
   }

   public final void run() {
      if (this.screen.rememberLogin) {
         this.screen.rememberLogin = false;
      } else {
         this.screen.rememberLogin = true;
      }

   }
}
