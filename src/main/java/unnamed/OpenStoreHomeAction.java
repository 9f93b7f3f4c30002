/*
 * Returns to the player's own farm. It clears the visited friend, restores the execute button,
 * shows a wait dialog and sends the player's own userId to the server.
 */
package unnamed;

import main.GameCanvas;
import main.LongVuongMidlet;

public final class OpenStoreHomeAction implements Action
{
    private final FarmScreen screen;
    
    OpenStoreHomeAction(final FarmScreen screen) {
        this.screen = screen;
    }
    
    @Override
    public final void execute() {
        // visitedFriend is cleared before the request is sent, so the farm is treated as the
        // player's own again.
        GameCanvas.soundManager.visitedFriend = null;
        GameCanvas.soundManager.currentButton = FarmScreen.getExecuteButton(this.screen);
        GameCanvas.showWaitDialog("Thế Giới Game Di Động \n www.gameportal.example ");
        GameSender.getInstance().sendIntOnly(LongVuongMidlet.m_myPlayerInfo.userId);
    }
}
