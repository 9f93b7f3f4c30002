/*
 * Shows a confirmation dialog stating the exchange rate and fee, and passes a new
 * ExchangeGcoinAction built around this action to run on confirmation.
 */
package unnamed;

import main.GameCanvas;

public final class ExchangeConfirmAction implements Action {
	ExchangeConfirmAction(ExchangeToGoldAction parent) {
	}

	public final void execute() {
		GameCanvas
				.showConfirm(
						"Tỉ lệ quy đổi là 1Gcoin = 10Gold, phí chuyển đổi 10%. Bạn có muốn đổi Gcoin sang Gold?",
						new ExchangeGcoinAction(this));
	}
}
