/*
 * Opens the farm mailbox, after making sure the farm screen singleton exists.
 */
package unnamed;

public final class GameResetAction
    implements Action {

    public final void execute() {
        FarmScreen.getInstance();
        FarmScreen.openMailbox();
    }

    GameResetAction(PlayerOptionsMenuAction owner) {
    }
}
