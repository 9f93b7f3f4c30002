/*
 * Sets the fourth menu item of the ProfileScreen, reached through its GenderChoiceAction, to the
 * text "Nữ".
 */
package unnamed;

public final class SetFemaleAction implements Action {
	private final GenderChoiceAction owner;

    SetFemaleAction(GenderChoiceAction owner) {
      this.owner = owner;
   }

    public final void execute() {
      ProfileScreen.getMenuItems(GenderChoiceAction.getOwner(owner))[3].setText("Nữ");
   }
}
