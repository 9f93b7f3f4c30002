/*
 * Builds the four-item overlay for a friend entry: add friend, view info, visit home and close.
 * Each action reaches the owning farm screen through getOwner.
 */
package game;

import java.util.Vector;

import farm.main.GameCanvas;

public final class FriendMenuAction implements Action {

    private final FarmScreen owner;

    FriendMenuAction(FarmScreen mainMenuCommand) {
        super();
        this.owner = mainMenuCommand;
    }

    public final void run() {
        final Vector menu = new Vector();
        menu.addElement(new MenuItem("Kết bạn", new AddFriendAction(this)));
        // On screens 160 pixels wide or narrower, the shorter label "Xem" is used so it fits.
        menu.addElement(new MenuItem((GameCanvas.screenWidth > 160) ? "Xem thông tin" : "Xem", new InfoAction(this)));
        menu.addElement(new MenuItem("Thăm nhà", new FriendSelectAction(this)));
        menu.addElement(new MenuItem("Đóng", new CancelAction3(this)));
        GameCanvas.overlay.setItems(menu, 1);
    }

    static FarmScreen getOwner(FriendMenuAction action) {
        return action.owner;
    }
}
