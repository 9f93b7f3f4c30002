/*
 * Calls exit on the owning training menu.
 */
package unnamed;

public final class ViewFriendAction implements Action {
    private final TrainingMenu owner;

    ViewFriendAction(final TrainingMenu owner) {
        this.owner = owner;
    }

    public final void execute() {
        this.owner.exit();
    }
}
