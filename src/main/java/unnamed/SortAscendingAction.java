/*
 * Switches the login screen to register mode with forgotMode off and focus on the username field,
 * whose text becomes the active text, then calls resetPositions.
 */
package unnamed;

public final class SortAscendingAction implements Action{

private final LoginScreen owner;

SortAscendingAction(LoginScreen owner) {

this.owner = owner;
}

@Override
public final void execute() {
    owner.registerMode = true;
    owner.forgotMode = false;
    owner.repeatPasswordField.focused = false;
    owner.passwordField.focused = false;
    owner.usernameField.focused = true;
    owner.activeText = owner.usernameField.text;
    // Swaps the two cursors so the username cursor is never the larger; for example, 5 and 2
    // become 2 and 5.
    if(owner.usernameField.cursor > owner.passwordField.cursor)
    {
        int cursorCache = owner.passwordField.cursor;
        owner.passwordField.cursor = owner.usernameField.cursor;
        owner.usernameField.cursor = cursorCache;
    }
    owner.resetPositions();
}
}
