/*
 * Shows a HUD menu of the table's chat, friend, info and leave buttons, with a new Gcoin exchange
 * item (ClearSessionAction) placed before leave. The four existing buttons are reused, not
 * rebuilt.
 */
package unnamed;

import java.util.Vector;

import main.GameCanvas;

public final class ShopMenuAction2 implements Action {
    private final TableScreen owner;

    ShopMenuAction2(final TableScreen owner) {
        this.owner = owner;
    }

    public final void execute() {
        final Vector<MenuItem> elements = new Vector<MenuItem>();
        elements.addElement(this.owner.chatButton);
        elements.addElement(this.owner.friendButton);
        elements.addElement(this.owner.infoButton);
        elements.addElement(new MenuItem("Đổi Gcoin", new ClearSessionAction(this)));
        elements.addElement(this.owner.leaveButton);
        GameCanvas.hudScreen.showItems(elements, 0);
    }
}
