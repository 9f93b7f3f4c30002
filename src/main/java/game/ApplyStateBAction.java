/*
 * Returns the login screen to plain login mode by clearing both register and forgot modes. Only
 * the username field keeps focus, and it stays above the password field.
 */
package game;

public final class ApplyStateBAction implements Action {
   private final LoginScreen screen;

   ApplyStateBAction(LoginScreen screen) {
      this.screen = screen;
   }

   public final void run() {
      this.screen.registerMode = false;
      this.screen.forgotMode = false;
      this.screen.retypePasswordField.focused = false;
      this.screen.passwordField.focused = false;
      this.screen.usernameField.focused = true;
      // The middle soft key follows the focused field, so it takes the username field's
      // cursorImage.
      this.screen.middleSoftKey = this.screen.usernameField.cursorImage;
      if (this.screen.usernameField.posY > this.screen.passwordField.posY) {
         int savedY = this.screen.passwordField.posY;
         this.screen.passwordField.posY = this.screen.usernameField.posY;
         this.screen.usernameField.posY = savedY;
      }

      this.screen.resetFieldPositions();
   }
}
