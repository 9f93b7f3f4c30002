/*
 * Builds the chat screen's popup menu and exposes its owner to the close entry.
 */
package unnamed;

import java.util.Vector;

public final class MenuAction implements Action {
    private final ChatScreen2 owner;

    MenuAction(ChatScreen2 owner$) {
        this.owner = owner$;
    }

    public final void execute() {
        Vector items = new Vector();
        // The close-tab button is added only when the active tab is not index 0.
        if (owner.activeIndex != 0) {
            items.addElement(owner.closeTabButton);
        }
        items.addElement(new MenuItem("Đóng", new CloseMenuAction2(this)));
        main.GameCanvas.hudScreen.showMenu(items, 0);
    }

    static ChatScreen2 getOwner(MenuAction action) {
        return action.owner;
    }
}
