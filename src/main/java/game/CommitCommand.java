/*
 * Action that calls showIntro() on the MenuScreen it was built with.
 */
package game;

public final class CommitCommand implements Action {
    private final MenuScreen screen;

    CommitCommand(MenuScreen screen) {
        this.screen = screen;
    }

    public final void run() {
        screen.showIntro();
    }
}
