/*
 * Asks the player to confirm entering the avatar store; confirming runs a ReloadAction, which
 * reaches the owning ProfileScreen through getOwner.
 */
package unnamed;

import main.GameCanvas;

public final class AvatarChoiceAction implements Action {
    private final ProfileScreen owner;

    AvatarChoiceAction(ProfileScreen owner) {
        this.owner = owner;
    }

    @Override
    public final void execute() {
        GameCanvas.showConfirm("Bạn sẽ vào kho avatar và chọn avatar để thay?", new ReloadAction(this));
    }

	static ProfileScreen getOwner(AvatarChoiceAction action) {
		return action.owner;
	}
}
