/*
 * Shows a banner message and sends the owning MenuAction's owner's menu state through
 * sendPlayerIdAndShort.
 */
package game;

import farm.main.GameCanvas;

public final class ShowStatsAction implements Action {

    private final MenuAction owner;

    ShowStatsAction(MenuAction menuAction) {
        super();
        this.owner = menuAction;
    }

    public final void run() {
        GameCanvas.showMessage("Thế Giới Game Di Động \n www.mobilegame.example ");
        Network.getInstance().sendPlayerIdAndShort(MenuAction.getOwner(owner).menuState);
    }
}
