/*
 * Action that switches LoginScreen to forgot mode. Only the username field stays editable, and its
 * text is copied into screen.username. Field positions are swapped if the username's value is
 * lower, so it ends up holding the larger one. resetPositions then lays the form out again.
 */
package unnamed;

public final class ResetMatchAction implements Action {

    private final LoginScreen screen;

    ResetMatchAction(LoginScreen outerInstance) {
        this.screen = outerInstance;
    }

    public final void execute() {
        this.screen.forgotMode = true;
        this.screen.repeatPasswordField.editable = false;
        this.screen.passwordField.editable = false;
        this.screen.usernameField.editable = true;
        this.screen.username = this.screen.usernameField.text;

        // Swap field positions if needed
        if (this.screen.usernameField.position < this.screen.passwordField.position) {
            int temp = this.screen.passwordField.position;
            this.screen.passwordField.position = this.screen.usernameField.position;
            this.screen.usernameField.position = temp;
        }

        this.screen.resetPositions();
    }
}
