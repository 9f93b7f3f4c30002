/*
 * Action that directly runs the action attached to the catch button of the FarmScreen that owns
 * its CatchAction.
 */
package unnamed;

public final class ShowPlayerAction implements Action
{

    ShowPlayerAction(CatchAction catchAction)
    {
        this.catchAction = catchAction;
    }

    public final void run()
    {
        MenuItem button = FarmScreen.getCatchButton(CatchAction.getOwner(catchAction));
        Action action = button.action;
        action.run();
    }

    private final CatchAction catchAction;
}
