/*
 * Action that shows a confirmation continuing with PlaceSelectedAction and installs a new pending
 * menu button, backed by MenuClearAction, on its FarmScreen.
 */
package unnamed;

import main.GameCanvas;

public final class GardenSetupAction implements Action
{

    GardenSetupAction(FarmScreen farmScreen)
    {
        this.gardenScreen = farmScreen;
    }

    public final void execute()
    {
        run();
    }

    /**
     * Stores the new button through FarmScreen's static setter first, then copies the pending and
     * close-menu buttons from the static getters into the screen's fields.
     */
    public final void run()
    {
        GameCanvas.showConfirm("B\u1EA1n c\u00F3 mu\u1ED1n ph\u00E1 c\u00E2y tr\u1ED3ng", new PlaceSelectedAction(this));
        MenuItem btnLamDat = new MenuItem("L\u00E0m \u0111\u1EA5t", new MenuClearAction(this));
        FarmScreen.setPendingButton(gardenScreen, btnLamDat);
        gardenScreen.pendingButton = FarmScreen.getPendingButton(gardenScreen);
        gardenScreen.closeMenuButton = FarmScreen.getCloseMenuButton(gardenScreen);
    }

    /**
     * Static accessor that lets nested actions reach the owning screen.
     */
    static FarmScreen getOwner(GardenSetupAction gardenSetupAction)
    {
        return gardenSetupAction.gardenScreen;
    }

    private final FarmScreen gardenScreen;
}
