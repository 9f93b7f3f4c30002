/*
 * Checks that the farm store holds enough of six special items before sending the training
 * request. Items 1 to 5 need at least 10 each and item 6 at least 2, and a missing entry counts as
 * not enough. If any falls short, a message states the requirement; otherwise an empty request is
 * sent and a wait dialog shown.
 */
package unnamed;

import main.GameCanvas;

public final class CheckTrainingAction implements Action {
    CheckTrainingAction(final TrainingMenu trainingMenu) {
    }

    public final void execute() {
        final ItemCard item1 = FarmDataStore.getInstance().findSpecialItemEntry(1);
        final ItemCard item2 = FarmDataStore.getInstance().findSpecialItemEntry(2);
        final ItemCard item3 = FarmDataStore.getInstance().findSpecialItemEntry(3);
        final ItemCard item4 = FarmDataStore.getInstance().findSpecialItemEntry(4);
        final ItemCard item5 = FarmDataStore.getInstance().findSpecialItemEntry(5);
        final ItemCard item6 = FarmDataStore.getInstance().findSpecialItemEntry(6);
        // The null checks come first in the || chain, so count is never read from a missing entry.
        if (item1 == null
                || item2 == null
                || item3 == null
                || item4 == null
                || item5 == null
                || item6 == null
                || item1.count < 10
                || item2.count < 10
                || item3.count < 10
                || item4.count < 10
                || item5.count < 10
                || item6.count < 2) {
            GameCanvas.showMessage("Để luyện chậu Long Vương, bạn cần 10 Hỏa Nguyên, 10 Kim Nguyên, 10 Mộc Nguyên, 10 Thổ Nguyên, 10 Thủy Nguyên và 2 Vây cá mập");
            return;
        }
        GameSender.getInstance().sendEmptyV();
        GameCanvas.showWaitDialog("Xin chờ");
    }
}
