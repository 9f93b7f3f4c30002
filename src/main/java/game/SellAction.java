/*
 * Reads the quantity typed into the sell screen's text field and checks it. A positive quantity is
 * sent with the selected row and column, after which the field is cleared and the screen hidden.
 */
package game;

import farm.main.GameCanvas;

public final class SellAction implements Action {
    private final SellScreen sellScreen;

    SellAction(SellScreen sellScreen) {
		this.sellScreen = sellScreen;
    }

	public final void run() {
		String input;
		// Input is trimmed, so whitespace-only text counts as empty. Every rejection path shows a
		// message, clears the field and returns without sending.
		if ((input = SellScreen.getList(sellScreen).getText().trim()).equals("")) {
			GameCanvas.showMessage("M\u1eddi b\u1ea1n nh\u1eadp s\u1ed1 l\u01b0\u1ee3ng c\u1ea7n b\u00e1n");
			SellScreen.getList(sellScreen).setText("");
			return;
		} else {
			if (input.compareTo("") != 0) {
				try {
					// The parsed quantity is stored in selectedIndex. Text such as "3a" throws a
					// NumberFormatException and is rejected.
					this.sellScreen.selectedIndex = Integer.parseInt(input);
				} catch (Exception e) {
					GameCanvas.showMessage("S\u1ed1 l\u01b0\u1ee3ng ph\u1ea3i l\u00e0 ki\u1ec3u s\u1ed1");
					SellScreen.getList(sellScreen).setText("");
					return;
				}
			}

			// Zero and negative values such as -2 parse correctly, but they are refused here.
			if (this.sellScreen.selectedIndex <= 0) {
				GameCanvas.showMessage("S\u1ed1 l\u01b0\u1ee3ng b\u00e1n ph\u1ea3i l\u00e0 s\u1ed1 d\u01b0\u01a1ng !");
				SellScreen.getList(sellScreen).setText("");
				return;
			}

			GameCanvas.showWaiting("Th\u1ebf Gi\u1edbi Game Di \u0110\u1ed9ng \n www.gameportal.example ");
			// Argument order is quantity, row, then column.
			Network.getInstance().sendThreeShorts(this.sellScreen.selectedIndex, this.sellScreen.selectedRow, this.sellScreen.selectedCol);
			SellScreen.getList(sellScreen).setText("");
			this.sellScreen.onHide();

		}

	}
}
