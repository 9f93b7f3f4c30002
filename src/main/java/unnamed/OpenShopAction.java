/*
 * Opens the item chooser through the static FarmScreen.showItemChooser; the argument is not kept.
 */
package unnamed;

public final class OpenShopAction implements Action
{
    OpenShopAction(final MainMenuAction3 mainMenuAction3) {
    }
    
    public final void execute() {
        FarmScreen.showItemChooser();
    }
}
