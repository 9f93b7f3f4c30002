/*
 * Asks the farm screen singleton to show its report; the opener passed in is not kept.
 */
package unnamed;

public final class ShowShopAction implements Action {
	ShowShopAction(ActionMenuOpener opener) {
	}

	public final void execute() {
		FarmScreen.getInstance().showReport();
	}
}
