/*
 * Hides the RewardScreen this action was built for each time it runs.
 */
package unnamed;

public final class CloseAction implements Action {
    private final RewardScreen owner;

    CloseAction(RewardScreen owner) {
        this.owner = owner;
    }

    @Override
    public final void execute() {
        owner.hide();
    }
}
