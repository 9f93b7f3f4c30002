/*
 * Action that, when executed, calls doRegister on the LoginScreen it was constructed with.
 */
package unnamed;

public final class CloseAction2 implements Action
{

    CloseAction2(LoginScreen subTelecoScreen)
    {
        teco = subTelecoScreen;
    }

    public final void execute()
    {
        teco.doRegister();
    }

    private final LoginScreen teco;
}
