/*
 * Confirm handler that leaves the table held by the QuitGameAction that created it, once the user
 * accepts the warning.
 */
package game;

public final class ExitGameAction implements Action {

    private final QuitGameAction quitAction;

    ExitGameAction(QuitGameAction quitAction) {
        this.quitAction = quitAction;
    }

    public final void run() {
        TableScreen.leave(QuitGameAction.getScreen(this.quitAction));
    }
}
