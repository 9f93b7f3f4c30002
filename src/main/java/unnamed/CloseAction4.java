/*
 * Closes the friend search screen it was built with, when run.
 */
package unnamed;

public final class CloseAction4 implements Action {
    private final FriendSearchScreen screen;

    CloseAction4(FriendSearchScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        this.screen.close();
    }
}
