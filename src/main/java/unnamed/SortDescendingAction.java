/*
 * Returns the login screen to plain login mode, with registerMode and forgotMode off and focus on
 * the username field, then calls resetPositions.
 */
package unnamed;

public final class SortDescendingAction implements Action{
private final LoginScreen owner;

SortDescendingAction(LoginScreen owner) {

this.owner = owner;
}

@Override
public final void execute() {
    owner.registerMode = false;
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
