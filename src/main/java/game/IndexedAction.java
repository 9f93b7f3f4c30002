/*
 * Sends an action index, fixed at construction, through sendTwoShortsAndIntB. It goes with the
 * table id and slot of the table reached through the owning PlayerListAction's owner.
 */
package game;

public final class IndexedAction implements Action
{
    private final int actionIndex;
    private final PlayerListAction owner;

    IndexedAction(PlayerListAction owner, int actionIndex)
    {
        this.owner = owner;
        this.actionIndex = actionIndex;
    }

    @Override
    public void run()
    {
        Network.getInstance().sendTwoShortsAndIntB(
                ContextMenuCommand.getOwner(PlayerListAction.getOwner(owner)).tableId,
                ContextMenuCommand.getOwner(PlayerListAction.getOwner(owner)).tableSlot,
                actionIndex);
    }
}
