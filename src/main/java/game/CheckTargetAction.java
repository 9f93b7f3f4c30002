/*
 * Shows the cached rank list if it has already been received; otherwise it requests the list from
 * the server.
 */
package game;

import farm.main.GameCanvas;

public final class CheckTargetAction implements Action {

    private final GameMenuCommand owner;

    CheckTargetAction(GameMenuCommand gameMenuCommand) {
        super();
        this.owner = gameMenuCommand;
    }

    public final void run() {
        // A null list means nothing has been received yet, so a waiting banner is shown and
        // request 0 is sent; a loaded list is shown on tab 0 without any network traffic.
        if (GameState.getInstance().pendingFlowers == null) {
            GameCanvas.showWaiting("Thế Giới Game Di Động \n www.mobilegame.example ");
            Network.getInstance().sendShort(0);
        } else {
            GameMenuCommand.getOwner(owner).menuTab = 0;
            GameMenuCommand.getOwner(owner).showRankList(GameState.getInstance().pendingFlowers);
        }
    }
}
