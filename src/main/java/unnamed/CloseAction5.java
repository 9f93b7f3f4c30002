/*
 * Shows the farm item chooser, selects shop row 1, then hides the open dialog.
 */
package unnamed;

import main.GameCanvas;

public final class CloseAction5 implements Action
{
    CloseAction5(PlantMenu menu)
    {
    }

    public final void execute()
    {
        FarmScreen.showItemChooser();
        ShopScreen.getInstance().selectRow(1);
        GameCanvas.hideDialog();
    }
}
