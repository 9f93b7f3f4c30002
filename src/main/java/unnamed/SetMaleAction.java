/*
 * Sets the fourth menu item of the ProfileScreen, reached through its GenderChoiceAction, to
 * "Nam".
 */
package unnamed;

public final class SetMaleAction implements Action {
	private final GenderChoiceAction owner;

    SetMaleAction(GenderChoiceAction owner) {
      this.owner = owner;
   }

    public final void execute() {
      ProfileScreen.getMenuItems(GenderChoiceAction.getOwner(owner))[3].setText("Nam");
   }
}
