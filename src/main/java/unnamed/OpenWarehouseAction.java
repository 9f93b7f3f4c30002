/*
 * Opens the seed chooser on the FarmScreen owned by the main menu action.
 */
package unnamed;

public final class OpenWarehouseAction implements Action
{
    private final MainMenuAction3 owner;
    
    OpenWarehouseAction(final MainMenuAction3 owner) {
        this.owner = owner;
    }
    
    public final void execute() {
        MainMenuAction3.getScreen(this.owner).showSeedChooser();
    }
}
