/*
 * Replaces the HUD menu with an agree and a disagree entry, each wired to an action holding this
 * instance so it can reach the ProfileScreen through getOwner.
 */
package unnamed;

import java.util.Vector;

import main.GameCanvas;

public final class ConfirmChoiceAction implements Action {
    private final ProfileScreen owner;

    ConfirmChoiceAction(ProfileScreen owner) {
        this.owner = owner;
    }

    @Override
    public final void execute() {
        Vector vector = new Vector();
        vector.addElement(new MenuItem("Đồng ý", new AgreeAction(this)));
        // ProfileSaveAction compares its fifth field against exactly this disagree label to set
        // the refuse flag to 1.
        vector.addElement(new MenuItem("Không Đồng ý", new DisagreeAction(this)));
        GameCanvas.hudScreen.setItems(vector, 1);
    }

	static ProfileScreen getOwner(ConfirmChoiceAction action) {
		return action.owner;
	}
}
