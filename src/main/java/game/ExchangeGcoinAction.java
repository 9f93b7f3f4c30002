/*
 * Builds the Gcoin-to-Gold confirmation prompt and hands it to the canvas with a follow-up action
 * that runs once the user confirms.
 */
package game;

import farm.main.GameCanvas;

public final class ExchangeGcoinAction implements Action
{
	
	
	/**
	 * The constructor ignores its argument and keeps no state.
	 */
	ExchangeGcoinAction(ExchangeToGoldAction instance)
	{
		super();
	}
	
	public final void run()
	{
		String msg = "Tỉ lệ quy đổi là 1Gcoin = 10Gold, phí chuyển đổi 10%. Bạn có muốn đổi Gcoin sang Gold?";
		GcoinExchangeAction action = new GcoinExchangeAction(this);
		
		GameCanvas.showConfirm(msg, action);
		return;
	}
}
