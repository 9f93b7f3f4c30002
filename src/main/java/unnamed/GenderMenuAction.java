/*
 * Opens a two-entry list, male then female, with one action per entry.
 */
package unnamed;

import java.util.Vector;

import main.GameCanvas;

public final class GenderMenuAction implements Action {
    private final FriendSearchScreen owner;
    GenderMenuAction(FriendSearchScreen ref) { this.owner = ref; }

    public final void execute() {
        Vector v = new Vector();
        // Each entry's action is built from this one.
        v.addElement(new MenuItem("Nam", new SetGenderMaleAction(this)));
        v.addElement(new MenuItem("Nữ", new SetGenderFemaleAction(this)));
        GameCanvas.hudScreen.showItemList(v, 1);
    }
    /**
     * Package-level static accessor for the private owner field.
     */
    static FriendSearchScreen getOwner(GenderMenuAction a) { return a.owner; }
}
