/*
 * Opens the shared hButton dialog titled "Mật khẩu" with a ConfirmSendAction and makes it the
 * active dialog. getOwner returns the owning menu action.
 */
package unnamed;

import main.GameCanvas;

public final class PasswordPromptAction implements Action{
private final PlayerOptionsMenuAction owner;

PasswordPromptAction(PlayerOptionsMenuAction owner) {
		this.owner = owner;

	}

@Override
public final void execute() {
	GameCanvas.hButton.show("Mật khẩu", new ConfirmSendAction(this), 3);
    MessageDialog dialog;
    GameCanvas.activeDialog = dialog = GameCanvas.hButton;

}

static PlayerOptionsMenuAction getOwner(PasswordPromptAction action) {

return action.owner;
}

}
