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
            if (model.playerId != LongVuongMidlet.m_myPlayerInfo.playerId) {
                ItemListPanel.getInstance().dismiss();
                GameCanvas.showWaiting("Xin chờ");
                Network.getInstance().sendIntValue(model.playerId);
                GameCanvas.gameData.visitor = model;
                GameCanvas.gameData.visitor.refreshLines();
                GameCanvas.gameData.exitCommand = FarmScreen.getHomeCommand(owner);
            }
        } else {
            GameCanvas.showMessage("Không có bạn bè");
        }
    }
}
