/*
 * Action that, when executed, sets the text of the fifth menu item (index 4) of the profile screen
 * reached through its confirm-choice owner to a fixed label.
 */
package unnamed;

public final class AgreeAction implements Action {

  // =============================================
  // Fields
  // =============================================
  private final ConfirmChoiceAction owner;

  // =============================================
  // Methods
  // =============================================

  AgreeAction(ConfirmChoiceAction owner) {
    this.owner = owner;
  }

  public final void execute() {
    ProfileScreen.getMenuItems(ConfirmChoiceAction.getOwner(this.owner))[4].setText("\u0110\u1ed3ng \u00fd");
  }
}
