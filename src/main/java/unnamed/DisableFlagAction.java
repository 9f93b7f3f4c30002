/*
 * Clears the owner's initialized flag before asking it to clear its state, in that order.
 */
package unnamed;

public final class DisableFlagAction implements Action {
    private final ProfileScreen owner;

    DisableFlagAction(ProfileScreen owner) {
        this.owner = owner;
    }

    @Override
    public final void execute() {
        owner.initialized = false;
        owner.clearState();
    }
}
