/*
 * Flips the login screen's rememberPassword flag each time it runs: true becomes false and false
 * becomes true.
 */
package unnamed;

public final class ToggleFlagAction  implements Action{
private final LoginScreen owner;

ToggleFlagAction(LoginScreen owner ) {

this.owner = owner;
}

@Override
public final void execute() {
    if(owner.rememberPassword)
    {
    	owner.rememberPassword = false;
        return;
    } else
    {
    	owner.rememberPassword = true;
        return;
    }
}




    }
