/*
 * Menu action that calls release on the RechargeScreen it was built with.
 */
package game;

public final class RechargeReleaseAction implements Action
{
	private final RechargeScreen owner;

	RechargeReleaseAction(RechargeScreen screen)
	{
		owner = screen;
	}

	public final void run()
	{
		owner.release();
	}
}
