/*
 * Clears the selected menu and picks the current button. It uses the home button while a friend's
 * farm is being visited, and the execute button otherwise.
 */
package unnamed;

public final class ResetGameAction implements Action
{
    private final FarmScreen screen;
    
    ResetGameAction(final FarmScreen screen) {
        this.screen = screen;
    }
    
    @Override
    public final void execute() {
        this.screen.selectedMenu = null;
        if (this.screen.visitedFriend != null) {
            this.screen.currentButton = FarmScreen.getHomeButton(this.screen);
            return;
        }
        this.screen.currentButton = FarmScreen.getExecuteButton(this.screen);
    }
}
