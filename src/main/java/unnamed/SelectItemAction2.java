/*
 * Sends the chosen list index, together with the room id and type of the table reached through the
 * player-list screen.
 */
package unnamed;

public final class SelectItemAction2 implements Action {
    /**
     * Position sent to the server as the selection.
     */
    private final int index;
    private final PlayerListAction parentScreen;

    SelectItemAction2(PlayerListAction screen, int index) {
        this.parentScreen = screen;
        this.index = index;
    }

    public final void execute() {
        GameSender.getInstance().sendShortsIntC(
                PlayerOptionsMenuAction.getOwner(PlayerListAction.getOwner(parentScreen)).roomId,
                PlayerOptionsMenuAction.getOwner(PlayerListAction.getOwner(parentScreen)).roomType,
                index);
    }
}
