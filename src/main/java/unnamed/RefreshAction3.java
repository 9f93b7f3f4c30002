/*
 * Calls GomokuScreen.confirmMove for the owning screen.
 */
package unnamed;

public final class RefreshAction3 implements Action {
    private final GomokuScreen owner;

    RefreshAction3(final GomokuScreen owner) {
        this.owner = owner;
    }

    public final void execute() {
        GomokuScreen.confirmMove(this.owner);
    }
}
