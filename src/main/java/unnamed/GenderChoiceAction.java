/*
 * Replaces the HUD menu with two gender entries whose actions keep this instance, reaching the
 * ProfileScreen through getOwner.
 */
package unnamed;

import java.util.Vector;

import main.GameCanvas;

public final class GenderChoiceAction implements Action {
    private final ProfileScreen owner;

    GenderChoiceAction(ProfileScreen owner) {
        this.owner = owner;
    }

    @Override
    public final void execute() {
        Vector vector = new Vector();
        vector.addElement(new MenuItem("Nam", new SetMaleAction(this)));
        // ProfileSaveAction reads exactly this second label as gender 1 and any other text as 0.
        vector.addElement(new MenuItem("Nữ", new SetFemaleAction(this)));
        GameCanvas.hudScreen.setItems(vector, 1);
    }

	static ProfileScreen getOwner(GenderChoiceAction action) {
		return action.owner;
	}
}
