/*
 * Checks the player's six special items before opening the training dialog. When any item is
 * missing or short, it shows the full requirement list instead.
 */
package game;

import farm.main.GameCanvas;

public final class TrainLongVuongAction implements Action
{
	
	TrainLongVuongAction(MainMenuAction instance)
	{
		super();
	}
	
	public final void run()
	{
		// Items are looked up by special ids 1 to 6. A null result means the player has none of
		// that item.
		InfoCard r = GameState.getInstance().findSpecialItem(1);
		InfoCard y = GameState.getInstance().findSpecialItem(2);
		InfoCard g = GameState.getInstance().findSpecialItem(3);
		InfoCard b = GameState.getInstance().findSpecialItem(4);
		InfoCard p = GameState.getInstance().findSpecialItem(5);
		InfoCard f = GameState.getInstance().findSpecialItem(6);
		
		// Ids 1 to 5 each need at least 10 and id 6 needs at least 2. For example, nine of item 3
		// is enough to block training.
		if (r == null || y == null || g == null || b == null || p == null || f == null || r.count < 10 || y.count < 10 || g.count < 10 || b.count < 10 || p.count < 10 || f.count < 2)
		{
			GameCanvas.showMessage("Để luyện chậu Long Vương, bạn cần 10 Hỏa Nguyên, 10 Kim Nguyên, 10 Mộc Nguyên, 10 Thổ Nguyên, 10 Thủy Nguyên và 2 Vây cá mập");
		}
		else
		{
			TrainingDialog.getInstance().show();
		}
		
		return;
	}
}
