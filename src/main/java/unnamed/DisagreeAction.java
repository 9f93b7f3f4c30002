/*
 * Counterpart of AgreeAction: sets the fifth menu item (index 4) of the same profile screen to a
 * different fixed label.
 */
package unnamed;

public final class DisagreeAction implements Action {

  // =============================================
  // Fields
  // =============================================
  private final ConfirmChoiceAction owner;

  // =============================================
  // Methods
  // =============================================

  DisagreeAction(ConfirmChoiceAction owner) {
    this.owner = owner;
  }

  public final void execute() {
    ProfileScreen.getMenuItems(ConfirmChoiceAction.getOwner(this.owner))[4].setText("Kh\u00f4ng \u0110\u1ed3ng \u00fd");
  }
}
