/*
 * Shows a four-item overlay for a friend entry, with remove, view info, search and close, using
 * overlay mode 0.
 */
package game;

import java.util.Vector;

import farm.main.GameCanvas;

public final class ShowFriendMenuAction implements Action {

    ShowFriendMenuAction(FarmScreen mainMenuCommand) {
        super();
    }

    public final void run() {
        final Vector menu = new Vector();
        menu.addElement(new MenuItem("Xóa", new RemoveFriendAction(this)));
        menu.addElement(new MenuItem("Xem thông tin", new OpenItemsAction2(this)));
        menu.addElement(new MenuItem("Tìm kiếm", new OpenLnAction(this)));
        menu.addElement(new MenuItem("Đóng", new ClearSelectionAction3(this)));
        GameCanvas.overlay.setItems(menu, 0);
    }
}
