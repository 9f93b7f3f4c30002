package game;

//действие: отправляет первый индекс курсора со значением -1
public final class ClearSelectionAction implements Action
{
    private final FarmScreen owner;

    ClearSelectionAction(final FarmScreen owner)
    {
    	this.owner = owner;
    }

    public final void run()
    {
        // Sends the first cursor index paired with -1 as the cleared value.
        Network.getInstance().sendTwoShortsAlt(this.owner.cursorIndices[0], -1);
    }
}
