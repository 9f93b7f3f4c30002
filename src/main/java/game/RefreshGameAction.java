/*
 * Only hides the current dialog; the message dialog passed in is not kept.
 */
package game;

import farm.main.GameCanvas;

public final class RefreshGameAction implements Action {
	RefreshGameAction(final MessageDialog messageDialog) {
	}

	public final void run() {
		GameCanvas.hideDialog();
	}
}
