/*
 * Action that, when run, asks its owning LoginScreen to run doLogin.
 */
package unnamed;

public final class CancelAction  implements Action{
private final LoginScreen owner;

CancelAction(LoginScreen owner) {

this.owner = owner;
}

@Override
public final void execute() {
    owner.doLogin();
}
}
