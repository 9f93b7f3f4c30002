/*
 * Resets the farm screen's categoryIndex to -1, if it is not -1 already, then hides the item list
 * screen.
 */
package unnamed;

public final class StopServiceAction implements Action
{
    private final ItemListScreen screen;
    
    StopServiceAction(final ItemListScreen screen) {
        this.screen = screen;
    }
    
    @Override
    public final void execute() {
        if (FarmScreen.getInstance().categoryIndex != -1) {
            FarmScreen.getInstance().categoryIndex = -1;
        }
        this.screen.hide();
    }
}
