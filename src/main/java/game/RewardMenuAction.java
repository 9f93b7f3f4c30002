/*
 * Offers the ways to pay for taking a task, or accepts the task directly when it costs nothing.
 */
package game;

import java.util.Vector;

import farm.main.GameCanvas;

public final class RewardMenuAction implements Action {

    private final int gold;
    private final int xu;

    RewardMenuAction(final FarmScreen mainMenuCommand, final int gold, final int xu) {
        super();
        this.gold = gold;
        this.xu = xu;
    }

    public final void run() {
        // When both prices are zero, command 41 is sent and no dialog is shown.
        if (gold == 0 && xu == 0) {
            Network.getInstance().sendCommand41();
        } else {
            // Only positive prices get an option, and a close entry is always last. For example,
            // gold 0 and xu 5 give "5 Xu" and "Đóng", while gold -1 and xu 0 give only "Đóng".
            final Vector items = new Vector();
            if (gold > 0) {
                items.addElement(new MenuItem(new StringBuffer().append(gold).append(" ").append("Gold").toString(), new BuyPotionAction(this)));
            }
            if (xu > 0) {
                items.addElement(new MenuItem(new StringBuffer().append(xu).append(" ").append("Xu").toString(), new BuyAlternatePotionAction(this)));
            }
            items.addElement(new MenuItem("Đóng", new CloseDialogAction(this)));
            GameCanvas.showDialog("Nhận nhiệm vụ", items);
        }
    }

    /**
     * The potion actions read the prices through these accessors.
     */
    static int getGold(final RewardMenuAction action) {
        return action.gold;
    }

    static int getXu(final RewardMenuAction action) {
        return action.xu;
    }
}
