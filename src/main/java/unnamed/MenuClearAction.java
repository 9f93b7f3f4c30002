/*
 * Re-runs the till button's action on the FarmScreen reached through the GardenSetupAction's
 * owner.
 */
package unnamed;

public final class MenuClearAction implements Action {
    private final GardenSetupAction owner;

    MenuClearAction(GardenSetupAction owner) {
        this.owner = owner;
    }

    @Override
    public final void execute() {
        FarmScreen.getTillButton(GardenSetupAction.getOwner(owner)).action.execute();
    }
}
