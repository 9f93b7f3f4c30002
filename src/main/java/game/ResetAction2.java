/*
 * Runs LoginScreen.connectAndCheck on the owning login screen when triggered.
 */
package game;

public final class ResetAction2 implements Action {
   private final LoginScreen screen;

   ResetAction2(LoginScreen screen) {
      this.screen = screen;
   }

   public final void run() {
      LoginScreen.connectAndCheck(this.screen);
   }
}
