package game;

import farm.main.GameCanvas;

public final class ResetGameAction2 implements Action {
	ResetGameAction2(BorrowMoneyCommand command) {
	}

	public final void run() {
		Network.getInstance().sendCommand66();
		// Drops the active dialog reference after sending command 66.
		GameCanvas.activeDialog = null;
	}
}
