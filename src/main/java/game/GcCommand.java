/*
 * Action that hides the given ChangePasswordScreen through onHide(), then requests garbage
 * collection with System.gc().
 */
package game;

public final class GcCommand implements Action {
    private final ChangePasswordScreen screen;

    GcCommand(ChangePasswordScreen screen) {
        this.screen = screen;
    }

    public final void run() {
        this.screen.onHide();
        System.gc();
    }
}
