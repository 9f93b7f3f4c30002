/*
 * When run, opens the owning login screen's menu.
 */
package unnamed;

public final class SubmitAction implements Action{

private final LoginScreen owner;

SubmitAction(LoginScreen owner) {

this.owner = owner;
}

@Override
public final void execute() {
    owner.showMenu();
}

}
