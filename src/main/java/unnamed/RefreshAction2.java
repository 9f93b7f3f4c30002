/*
 * Runs the owning item menu screen's refresh.
 */
package unnamed;

public final class RefreshAction2
    implements Action {

    public final void execute() {
        owner.refresh();
    }

    private final ItemMenuScreen owner;

    RefreshAction2(ItemMenuScreen owner) {
        this.owner = owner;
    }
}
