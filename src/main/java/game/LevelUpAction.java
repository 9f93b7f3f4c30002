/*
 * Switches the owning farm screen to its second grid, clears the right soft key and puts a close
 * command on the middle soft key.
 */
package game;

public final class LevelUpAction implements Action {

    private final MainMenuCommand owner;

    LevelUpAction(MainMenuCommand mainMenuCommand) {
        super();
        this.owner = mainMenuCommand;
    }

    public final void run() {
        // Does nothing when the screen has one row or fewer.
        if (MainMenuCommand.getOwner(owner).rowCount > 1) {
            MainMenuCommand.getOwner(owner).activeGrid = 1;
            MainMenuCommand.getOwner(owner).rightSoftKey = null;
            MainMenuCommand.getOwner(owner).middleSoftKey = FarmScreen.getCloseCommand(MainMenuCommand.getOwner(owner));
        }
    }
}
