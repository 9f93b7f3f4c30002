/*
 * Exits the application through the login screen's exit routine when executed.
 */
package unnamed;

public final class ReloadAction3 implements Action
{
    private final ExitMenu owner;

    ReloadAction3(ExitMenu owner)
    {
        this.owner = owner;
    }

    public final void execute()
    {
        LoginScreen.exitApp();
    }
}
