/*
 * Sets the owner's needsReload flag before calling reload. It then closes the dialog and returns
 * to the farm seed chooser.
 */
package unnamed;

import main.GameCanvas;

public final class ReloadAction implements Action{
private final AvatarChoiceAction owner;

ReloadAction(AvatarChoiceAction owner) {

this.owner = owner;
}

@Override
public final void execute()
		    {
		        AvatarChoiceAction.getOwner(owner).needsReload = true;
		        AvatarChoiceAction.getOwner(owner).reload();

		        GameCanvas.hideDialog();
		        FarmScreen.getInstance().showSeedChooser();
		    }

}
