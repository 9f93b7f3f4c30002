/*
 * Action that fills the shared overlay menu with two fixed entries plus the owning list menu's
 * middle soft key.
 */
package game;

import farm.main.GameCanvas;
import java.util.Vector;

public final class MenuAction implements Action {
    private final ItemListMenu owner;
    MenuAction(ItemListMenu owner) {
        this.owner = owner;
    }

    public final void run() {
        Vector items;
        (items = new Vector()).addElement(new MenuItem("Cập nhật", new ShowInfoAction(this)));
        items.addElement(new MenuItem("Tìm bàn chơi", new ShowStatsAction(this)));
        items.addElement(this.owner.middleSoftKey);
        // Index 0 selects the first entry when the overlay opens.
        GameCanvas.overlay.setItems(items, 0);
    }
    /**
     * Static accessor that lets the entry actions reach the owning menu.
     */
    static ItemListMenu getOwner(MenuAction action) {
        return action.owner;
    }
}
