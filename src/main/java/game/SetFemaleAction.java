/*
 * Sets row 3 of the ProfileScreen reached through the GenderMenuAction to "Nữ".
 */
package game;

public final class SetFemaleAction implements Action
{
	private final GenderMenuAction owner;

	SetFemaleAction(GenderMenuAction menu)
	{
		owner = menu;
	}

	public final void run()
	{
		ProfileScreen.getRows(GenderMenuAction.getOwner(owner))[3].setText("Nữ");
	}
}
