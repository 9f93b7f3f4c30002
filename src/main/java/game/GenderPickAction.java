/*
 * Fills the shared overlay with two gender choices, male and female. Each choice's action is built
 * with this object so that it can reach the owning search screen through getOwner.
 */
package game;

import java.util.Vector;

import farm.main.GameCanvas;

//действие для показа меню выбора пола
public final class GenderPickAction implements Action
{
    private final FriendSearchScreen owner;

    GenderPickAction(final FriendSearchScreen owner)
    {
    	this.owner = owner;
    }

    public final void run()
    {
        final Vector vector = new Vector();
        vector.addElement(new MenuItem("Nam", new SetMaleAction2(this)));
        vector.addElement(new MenuItem("Nữ", new SetFemaleAction2(this)));
        GameCanvas.overlay.setItems(vector, 1);
    }

    static FriendSearchScreen getOwner(final GenderPickAction genderPickAction)
    {
        return genderPickAction.owner;
    }
}
