/*
 * Shows a three-button overlay with the owning farm screen's harvest, water and loan commands,
 * placed at the same spot as GameMenuAction's overlay, 65 pixels above the bottom of the screen.
 */
package game;

import java.util.Vector;

import farm.main.GameCanvas;

public final class ItemMenuAction implements Action {

    private final MainMenuCommand owner;

    ItemMenuAction(MainMenuCommand mainMenuCommand) {
        super();
        this.owner = mainMenuCommand;
    }

    public final void run() {
        final Vector menu = new Vector();
        menu.addElement(FarmScreen.getHarvestCommand(MainMenuCommand.getOwner(owner)));
        menu.addElement(FarmScreen.getWaterCommand(MainMenuCommand.getOwner(owner)));
        menu.addElement(FarmScreen.getMoneyLoanCommand(MainMenuCommand.getOwner(owner)));
        GameCanvas.overlay.show(menu, GameCanvas.centerX, GameCanvas.screenHeight - 65, 32);
    }
}
