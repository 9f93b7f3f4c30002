/*
 * Shows a banner message and sends the owning MenuAction's owner's menu state through
 * sendShortValueB.
 */
package game;

import farm.main.GameCanvas;

public final class ShowInfoAction implements Action {

    private final MenuAction owner;

    ShowInfoAction(MenuAction menuAction) {
        super();
        this.owner = menuAction;
    }

    public final void run() {
        GameCanvas.showMessage("Thế Giới Game Di Động \n www.mobilegame.example ");
        Network.getInstance().sendShortValueB(MenuAction.getOwner(owner).menuState);
    }
}
