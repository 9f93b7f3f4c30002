/*
 * Shows a confirm dialog backed by SpawnAction. It then immediately rebinds the owner's soft keys:
 * right to a new target command running ReloadScreenAction, and middle to the back command.
 */
package game;

import farm.main.GameCanvas;

public final class PlantTreeAction implements Action {

    private final FarmScreen owner;

    PlantTreeAction(FarmScreen s) {
        owner = s;
    }

    public final void run() {
        GameCanvas.showConfirm("Bạn có muốn phá cây trồng", new SpawnAction(this));
        // This runs before the dialog is answered, so the keys change whatever the player chooses.
        FarmScreen.setTargetCommand(owner, new MenuItem("Làm đất", new ReloadScreenAction(this)));
        owner.rightSoftKey = FarmScreen.getTargetCommand(owner);
        owner.middleSoftKey = FarmScreen.getBackCommand(owner);
    }

    static FarmScreen getOwner(PlantTreeAction action) {
        return action.owner;
    }
}
