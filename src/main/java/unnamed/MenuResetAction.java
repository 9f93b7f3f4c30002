/*
 * Re-runs the harvest button's action on the FarmScreen reached through the HarvestAction2's
 * owner.
 */
package unnamed;

public final class MenuResetAction implements Action {
    private final HarvestAction2 owner;

    MenuResetAction(HarvestAction2 owner) {
        this.owner = owner;
    }

    @Override
    public final void execute() {
        FarmScreen.getHarvestButton(HarvestAction2.getOwner(owner)).action.execute();
    }
}
