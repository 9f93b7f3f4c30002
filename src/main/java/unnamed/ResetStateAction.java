/*
 * Action that calls FarmScreen.showItemChooser, sets ShopScreen's selectedRow to 3, then hides the
 * dialog.
 */
package unnamed;

import main.GameCanvas;

public final class ResetStateAction implements Action
{

    ResetStateAction(CatchAction catchAction)
    {
    }

    public final void run()
    {
        FarmScreen.showItemChooser();
        ShopScreen.getInstance().selectedRow = 3;
        GameCanvas.hideDialog();
    }
}
