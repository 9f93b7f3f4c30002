/*
 * Sends the second cursor index of the menu owner's screen together with this marker's icon id.
 */
package unnamed;

public final class SendInviteAction implements Action {
    private final AnimatedMarker marker;
    private final ShopItemsAction menuOwner;

    SendInviteAction(final ShopItemsAction menuOwner, final AnimatedMarker marker) {
        this.menuOwner = menuOwner;
        this.marker = marker;
    }

    public final void execute() {
        GameSender.getInstance().sendTwoShortsAlt(this.menuOwner.owner.cursorIndex[1], this.marker.iconId);
    }
}
