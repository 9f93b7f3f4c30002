/*
 * Returns from the player info screen it was built for by calling its onBack.
 */
package game;

public final class HideScreenAction implements Action {
	private final PlayerInfoScreen screen;

	HideScreenAction(final PlayerInfoScreen screen) {
		this.screen = screen;
	}

	public final void run() {
		this.screen.onBack();
	}
}
