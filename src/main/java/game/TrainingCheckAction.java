/*
 * Sends command 76 only when all six special items exist, items 1 to 5 each have at least 10 and
 * item 6 has at least 2; otherwise it shows the requirement message. Each lookup runs once up
 * front, and the null checks come first in the condition, so count is never read from a missing
 * item.
 */
package game;

import farm.main.GameCanvas;

public final class TrainingCheckAction implements Action {

    TrainingCheckAction(TrainingDialog dialog) {
    }

    public final void run() {
        InfoCard item1 = GameState.getInstance().findSpecialItem(1);
        InfoCard item2 = GameState.getInstance().findSpecialItem(2);
        InfoCard item3 = GameState.getInstance().findSpecialItem(3);
        InfoCard item4 = GameState.getInstance().findSpecialItem(4);
        InfoCard item5 = GameState.getInstance().findSpecialItem(5);
        InfoCard item6 = GameState.getInstance().findSpecialItem(6);
        if (item1 != null && item2 != null && item3 != null && item4 != null && item5 != null && item6 != null && item1.count >= 10 && item2.count >= 10 && item3.count >= 10 && item4.count >= 10 && item5.count >= 10 && item6.count >= 2) {
            Network.getInstance().sendCommand76();
            GameCanvas.showWaiting("Xin chờ");
        } else {
            GameCanvas.showMessage("Để luyện chậu Long Vương, bạn cần 10 Hỏa Nguyên, 10 Kim Nguyên, 10 Mộc Nguyên, 10 Thổ Nguyên, 10 Thủy Nguyên và 2 Vây cá mập");
        }

    }
}
