/*
 * Action whose run calls submitLogin on the LoginScreen given to its constructor.
 */
package game;

public final class ActionNotifier implements Action {

    private final LoginScreen screen;

    ActionNotifier(LoginScreen s) {
        screen = s;
    }

    public final void run() {
        screen.submitLogin();
    }
}
