/*
 * Action that opens a list of fertilizer items or, when there are none, a confirmation that
 * continues with ShowMenuAction.
 */
package unnamed;

import java.util.Vector;

import main.GameCanvas;

public final class ShopMenuAction implements Action
{

    ShopMenuAction(FarmScreen farmScreen)
    {
        this.farmScreen = farmScreen;
    }

    public final void execute()
    {
        run();
    }

    /**
     * Each CatalogItem becomes a PaintableMenuItem labelled name(amount) that runs a
     * FertilizeAction for that item; for example, name Rose with amount 3 gives Rose(3). The list
     * is shown at x = centerX, y = screenHeight - 65, with 32 as the last argument.
     */
    public final void run()
    {
        Vector vector = new Vector();
        int count = FarmDataStore.getInstance().fertilizerItems.size();
        for(int i = 0; i < count; i++)
        {
            CatalogItem itemDato = (CatalogItem)FarmDataStore.getInstance().fertilizerItems.elementAt(i);
            MenuItem button = new PaintableMenuItem(this, itemDato.name + "(" + itemDato.amount + ")", new FertilizeAction(this, itemDato), itemDato);
            vector.addElement(button);
        }

        if(vector.size() > 0)
            GameCanvas.hudScreen.showList(vector, GameCanvas.centerX, GameCanvas.screenHeight - 65, 32);
        else
            GameCanvas.showConfirm("Vui l\u00F2ng mua t\u1EA1i c\u1EEda h\u00E0ng", new ShowMenuAction(this));
    }

    /**
     * Static accessor that lets nested actions reach the owning screen.
     */
    static FarmScreen getOwner(ShopMenuAction actionPro)
    {
        return actionPro.farmScreen;
    }

    private final FarmScreen farmScreen;
}
