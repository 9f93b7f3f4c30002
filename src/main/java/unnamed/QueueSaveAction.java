/*
 * Opens the character info screen for the player info captured when this action was built.
 */
package unnamed;

public final class QueueSaveAction
    implements Action {

    public final void execute() {
        CharInfoScreen.getInstance().open(command);
    }

    private final PlayerInfo command;

    QueueSaveAction(PlayerListAction2 owner,
            PlayerInfo command) {
        this.command = command;
    }
}
