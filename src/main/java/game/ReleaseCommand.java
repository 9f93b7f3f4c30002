/*
 * Opens PlayerInfoScreen for the stored player slot; the ListPlayersAction argument is not kept.
 */
package game;

public final class ReleaseCommand implements Action {
    private final PlayerSlot slot;

    ReleaseCommand(ListPlayersAction listPlayersAction, PlayerSlot slot) {
        this.slot = slot;
    }

    public final void run() {
        PlayerInfoScreen.getInstance().open(slot);
    }
}
