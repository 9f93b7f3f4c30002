/*
 * Shows a button dialog with an update choice handled by PleaseWaitAction, a find-table choice
 * handled by AboutAction, and the owner's back command.
 */
package unnamed;

import java.util.Vector;

import main.GameCanvas;

public final class MainMenuAction2
    implements Action {

    public final void execute() {
        Vector itemList = new Vector();
        itemList.addElement(new MenuItem("Cập nhật", new PleaseWaitAction(this)));
        itemList.addElement(new MenuItem("Tìm bàn chơi", new AboutAction(this)));
        itemList.addElement(owner.backCommand);
        GameCanvas.hudScreen.showMessageWithButtons(itemList, 0);
    }

    private final ItemMenuScreen owner;

    MainMenuAction2(ItemMenuScreen owner) {
        this.owner = owner;
    }
}
