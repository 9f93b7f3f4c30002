/*
 * Closes the chat menu by calling onBack on the chat screen that owns the given ShowDialogAction,
 * reached through its static getOwner accessor.
 */
package game;

public final class DialogCloseAction implements Action
{
    private final ShowDialogAction owner;

    DialogCloseAction(ShowDialogAction owner)
    {
        this.owner = owner;
    }

    @Override
    public void run()
    {
        ShowDialogAction.getOwner(owner).onBack();
    }
}
