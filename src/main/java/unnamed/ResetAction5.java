/*
 * Action that resets the farm on the owning menu's screen, then empties the crop, seed and tree
 * lists in the shared FarmDataStore.
 */
package unnamed;

public final class ResetAction5 implements Action {

    private final  ShowSupportAction panel;

    ResetAction5(final ShowSupportAction panel) {
        this.panel = panel;
    }

    public final void execute() {
        MainMenuAction3.getScreen(ShowSupportAction.getOwner(panel)).resetFarm();

        FarmDataStore.clearList(FarmDataStore.getInstance().cropList);
        FarmDataStore.clearList(FarmDataStore.getInstance().seedList);
        FarmDataStore.clearList(FarmDataStore.getInstance().treeList);
        // After clearing, each field is set to null, so later code finds null rather than an empty
        // list.
        FarmDataStore.getInstance().cropList = null;
        FarmDataStore.getInstance().seedList = null;
        FarmDataStore.getInstance().treeList = null;
    }
}
