/*
 * Sets row 3 of the ProfileScreen reached through the GenderMenuAction to "Nam".
 */
package game;

public final class SetMaleAction implements Action
{
	private final GenderMenuAction owner;

	SetMaleAction(GenderMenuAction menu)
	{
		owner = menu;
	}

	public final void run()
	{
		ProfileScreen.getRows(GenderMenuAction.getOwner(owner))[3].setText("Nam");
	}
}
