/*
 * Opens the overlay with the table's message, friend and info buttons, then a new entry bound to
 * ResetGameAction, then the leave button, in that order, with the first entry selected. Only the
 * middle entry is created on each run; the others are the screen's shared buttons.
 */
package game;

import farm.main.GameCanvas;

import java.util.Vector;

public final class ShowMenuAction implements Action {

    private final TableScreen screen;

    ShowMenuAction(TableScreen screen) {
        this.screen = screen;
    }

    public final void run() {
        Vector items;
        (items = new Vector()).addElement(this.screen.messageButton);
        items.addElement(this.screen.friendButton);
        items.addElement(this.screen.infoButton);
        items.addElement(new MenuItem("Đổi Gcoin", new ResetGameAction(this)));
        items.addElement(this.screen.leaveButton);
        GameCanvas.overlay.setItems(items, 0);
    }
}
