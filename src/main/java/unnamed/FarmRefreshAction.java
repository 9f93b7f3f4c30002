/*
 * Calls FarmScreen.getInstance, then refreshes the farm HUD through refreshHud.
 */
package unnamed;

public final class FarmRefreshAction implements Action {
    FarmRefreshAction(MainMenuAction outer) {
    }

    public final void execute() {
        FarmScreen.getInstance();
		FarmScreen.refreshHud();
    }
}
