/*
 * Action that asks for confirmation before harvesting the farm screen's plots, or shows a message
 * instead.
 */
package unnamed;

import java.util.Vector;

import main.GameCanvas;

public final class HarvestAction implements Action
{

    HarvestAction(FarmScreen farmScreen)
    {
        this.farmScreen = farmScreen;
    }

    public final void execute()
    {
        // The confirm dialog appears only when FarmScreen.showFriendsMenu returns a non-empty
        // Vector, and its follow-up ExitGameAction wraps this action.
        Vector harvestableList = FarmScreen.showFriendsMenu(farmScreen.plots);
        if(harvestableList.size() > 0)
            GameCanvas.showConfirm("Thu ho\u1EA1ch to\u00E0n b\u1ED9 m\u1EA5t 1 Xu, b\u1EA1n c\u00F3 \u0111\u1ED3ng \u00FD kh\u00F4ng?", new ExitGameAction(this));
        else
            GameCanvas.showMessage("Ch\u01B0a c\u00F3 hoa \u0111\u1EBFn th\u1EDDi k\u1EF3 thu ho\u1EA1ch");
    }

    private final FarmScreen farmScreen;
}
