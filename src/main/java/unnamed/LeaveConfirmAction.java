/*
 * Runs once the quit confirmation is accepted, passing the QuitAction's table screen to
 * TableScreen.requestStart.
 */
package unnamed;

public final class LeaveConfirmAction implements Action {
    private final QuitAction owner;

    LeaveConfirmAction(final QuitAction owner) {
        this.owner = owner;
    }

    public final void execute() {
        TableScreen.requestStart(QuitAction.getOwner(this.owner));
    }
}
