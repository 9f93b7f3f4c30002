/*
 * Sends the text typed into the shared input field, along with a room id and room type reached
 * through the password prompt's owner chain, then closes the dialog.
 */
package unnamed;

import main.GameCanvas;

public final class ConfirmSendAction implements Action {

  // =============================================
  // Fields
  // =============================================
  private final PasswordPromptAction owner;

  // =============================================
  // Methods
  // =============================================

  ConfirmSendAction(PasswordPromptAction owner) {
    this.owner = owner;
  }

  public final void execute() {
    // Both room fields come from the same two-step owner lookup.
    GameSender.getInstance().sendShortsStringB(PlayerOptionsMenuAction.getOwner(PasswordPromptAction.getOwner(
            this.owner)).roomId,
        PlayerOptionsMenuAction.getOwner(PasswordPromptAction.getOwner(this.owner)).roomType,
        GameCanvas.hButton.inputField.getText());
    // Runs after the send call has read the field's text.
    GameCanvas.hideDialog();
  }
}
