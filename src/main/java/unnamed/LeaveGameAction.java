/*
 * Shows the farm item chooser, then hides the open dialog; the action keeps no state.
 */
package unnamed;

import main.GameCanvas;

public final class LeaveGameAction implements Action {

	LeaveGameAction(ListItemsAction listItemsAction) {
	}

	@Override
public final void execute() {
        FarmScreen.showItemChooser();
        GameCanvas.hideDialog();
    }
}
