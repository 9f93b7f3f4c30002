/*
 * Action that runs the action of the catch button FarmScreen.getCatchButton returns for the stored
 * CatchAction's owner, looking the button up on every execute.
 */
package unnamed;

public final class ShowPlayerAction implements Action
{

    ShowPlayerAction(CatchAction catchAction)
    {
        this.catchAction = catchAction;
    }

    public final void execute()
    {
        MenuItem button = FarmScreen.getCatchButton(CatchAction.getOwner(catchAction));
        Action action = button.action;
        action.execute();
    }

    private final CatchAction catchAction;
}
