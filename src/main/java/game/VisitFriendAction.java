/*
 * Visits the home of the player selected in the item list: it dismisses the list, shows a waiting
 * message, sends the player id, stores the player as the current visitor and puts a home command
 * on the middle soft key.
 */
package game;

import farm.main.GameCanvas;
import farm.main.LongVuongMidlet;

public final class VisitFriendAction implements Action {

    private final FarmScreen owner;

    VisitFriendAction(FarmScreen mainMenuCommand) {
        super();
        this.owner = mainMenuCommand;
    }

    public final void run() {
        final PlayerSlot model = (PlayerSlot) ItemListPanel.getInstance().selectedItem();
        if (model != null) {
            // Selecting the local player does nothing, and an empty selection shows the no-friends
            // message.
            if (model.id != LongVuongMidlet.m_myPlayerInfo.id) {
                ItemListPanel.getInstance().dismiss();
                GameCanvas.showWaiting("Xin chờ");
                Network.getInstance().sendIntValue(model.id);
                GameCanvas.gameData.visitor = model;
                GameCanvas.gameData.visitor.refreshLines();
                GameCanvas.gameData.middleSoftKey = FarmScreen.getHomeCommand(owner);
            }
        } else {
            GameCanvas.showMessage("Không có bạn bè");
        }
    }
}
