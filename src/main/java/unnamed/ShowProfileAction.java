/*
 * Makes sure the FarmScreen instance exists, then calls the static FarmScreen.openShop.
 */
package unnamed;

public final class ShowProfileAction implements Action
{
    ShowProfileAction(final MainMenuAction3 mainMenuAction3) {
    }
    
    public final void execute() {
        FarmScreen.getInstance();
        FarmScreen.openShop();
    }
}
