package game;

public final class OwnerCloseAction implements Action
{
    private final SmsScreenAction owner;

    OwnerCloseAction(SmsScreenAction owner)
    {
        this.owner = owner;
    }

    @Override
    public void run()
    {
        SmsScreen.getCommand(SmsScreenAction.getOwner(owner)).action.run();
    }
}
