/*
 * Opens the training menu only when the player holds enough of six special items. It looks up
 * entries 1 to 6 in the shared farm data store; if any is missing or short, it shows a message
 * listing the required materials instead.
 */
package unnamed;

import main.GameCanvas;

public final class CultivateAction implements Action {
	CultivateAction(ActionMenuOpener opener) {}

	public final void execute() {
		ItemCard firstEntry = FarmDataStore.getInstance()
				.findSpecialItemEntry(1);
		ItemCard secondEntry = FarmDataStore.getInstance()
				.findSpecialItemEntry(2);
		ItemCard thirdEntry = FarmDataStore.getInstance()
				.findSpecialItemEntry(3);
		ItemCard fourthEntry = FarmDataStore.getInstance()
				.findSpecialItemEntry(4);
		ItemCard fifthEntry = FarmDataStore.getInstance()
				.findSpecialItemEntry(5);
		ItemCard sixthEntry = FarmDataStore.getInstance()
				.findSpecialItemEntry(6);
		// Entries one to five each need a count of at least 10, and the sixth needs at least 2. A
		// null entry fails the same way as a low count, so a count of 9 on any of the first five
		// blocks the menu.
		if (firstEntry != null && secondEntry != null && thirdEntry != null
				&& fourthEntry != null && fifthEntry != null && sixthEntry != null
				&& firstEntry.count >= 10 && secondEntry.count >= 10
				&& thirdEntry.count >= 10 && fourthEntry.count >= 10
				&& fifthEntry.count >= 10 && sixthEntry.count >= 2) {
			TrainingMenu.getInstance().show();
		} else {
			GameCanvas
					.showMessage("Để luyện chậu Long Vương, bạn cần 10 Hỏa Nguyên, 10 Kim Nguyên, 10 Mộc Nguyên, 10 Thổ Nguyên, 10 Thủy Nguyên và 2 Vây cá mập");
		}
	}
}
