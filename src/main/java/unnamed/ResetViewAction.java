/*
 * Returns the farm view to its default state: tab 0, the default execute and menu buttons, and
 * moving set to false.
 */
package unnamed;

public final class ResetViewAction implements Action
{
    private final FarmScreen screen;
    
    ResetViewAction(final FarmScreen screen) {
        this.screen = screen;
    }
    
    public final void execute() {
        this.screen.tabIndex2 = 0;
        this.screen.currentButton = FarmScreen.getExecuteButton(this.screen);
        this.screen.menuButton = FarmScreen.getMenuButton(this.screen);
        FarmScreen.setMoving(this.screen, false);
    }
}
