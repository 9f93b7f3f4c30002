/*
 * Calls refresh on the host screen that ActionMenuOpener.getHost returns for the owner.
 */
package unnamed;

public final class RefreshPanelAction implements Action {
	private final ActionMenuOpener owner;

	RefreshPanelAction(ActionMenuOpener owner) {
		this.owner = owner;
	}

	public final void execute() {
		ActionMenuOpener.getHost(owner).refresh();
	}
}
