/*
 * Fills the overlay with five ranking categories. Each category has its own action, and that
 * action reaches the owning farm screen through the static getOwner accessor.
 */
package game;

import java.util.Vector;

import farm.main.GameCanvas;

public final class CharacterMenuAction implements Action {

    private final FarmScreen owner;

    CharacterMenuAction(FarmScreen mainMenuCommand) {
        super();
        this.owner = mainMenuCommand;
    }

    static FarmScreen getOwner(CharacterMenuAction characterMenuAction) {
        return characterMenuAction.owner;
    }

    public final void run() {
        final Vector menu = new Vector();
        // The order on screen differs from the category numbering: "Cấp độ" is shown third but
        // uses SelectCategory0Action.
        menu.addElement(new MenuItem("Địa chủ", new SelectCategory1Action(this)));
        menu.addElement(new MenuItem("Đại gia", new SelectCategory2Action(this)));
        menu.addElement(new MenuItem("Cấp độ", new SelectCategory0Action(this)));
        menu.addElement(new MenuItem("Cao thủ đại nội", new SelectCategory3Action(this)));
        menu.addElement(new MenuItem("Siêu trộm", new SelectCategory4Action(this)));
        GameCanvas.overlay.setItems(menu, 0);
    }
}
