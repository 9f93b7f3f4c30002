/*
 * When run, passes the owning login screen to LoginScreen.checkAndConnect.
 */
package unnamed;

public final class RefreshAction  implements Action{
	private final LoginScreen owner;

	RefreshAction(LoginScreen owner ) {
		this.owner = owner;
	}

	@Override
	public final void execute() {
		LoginScreen.checkAndConnect(owner);
	}
	}
