/*
 * Backs out in two steps: the first press leaves the shop's input mode and resets its multiplier
 * to 1; a later press exits the shop.
 */
package unnamed;

public final class ResumeOrRetryAction implements Action {
	private final ShopScreen screen;

	ResumeOrRetryAction(ShopScreen screen) {
    	this.screen = screen;
    }

    @Override
	public final void execute() {
		if (screen.inputMode) {
		    screen.inputMode = false;
		    ShopScreen.getInstance().multiplier = 1;
		    return;
		}
		screen.onExit();
	}

}
