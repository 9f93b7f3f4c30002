/*
 * When run, sets the fifth entry of the owning profile screen's rows to the agree text.
 */
package game;

public final class AgreeAction implements Action {
	private final ConfirmMenuAction owner;

	AgreeAction(ConfirmMenuAction owner) {
	    this.owner = owner;
	  }

	public final void run() {
	    ProfileScreen.getRows(ConfirmMenuAction.getOwner(this.owner))[4].setText("Đồng ý");
	}
}
