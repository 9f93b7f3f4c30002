/*
 * Opens a menu near the bottom centre listing the cached flower items. Each item is labelled with
 * its name and count and bound to a PlantAction. If none are cached, a dialog prompting a purchase
 * at the shop is shown instead.
 */
package game;

import java.util.Vector;

import farm.main.GameCanvas;

// действие для отображения списка доступных предметов
public final class OpenItemsAction implements Action
{
    private final FarmScreen owner;

    OpenItemsAction(final FarmScreen owner)
    {
    	this.owner = owner;
    }

    // строит список предметов из кеша и показывает меню
    public final void run()
    {
        final Vector vector = new Vector();
        // The count is taken once before the loop, so the list must not shrink while the menu is
        // built.
        int count = GameState.getInstance().flowerItems.size();

        for (int i = 0; i < count; ++i)
        {
            final TimedCard timedCard = (TimedCard)GameState.getInstance().flowerItems.elementAt(i);
            vector.addElement(new CardMenuItem(this, timedCard.label + "(" + timedCard.count + ")",
                new PlantAction(this, timedCard), timedCard));
        }
        
        // An empty list shows the confirm dialog with LogoutAction3 rather than an empty menu.
        if (vector.size() > 0)
        {
        	GameCanvas.overlay.show(vector, GameCanvas.centerX, GameCanvas.screenHeight - 65, 32);
        }
        else
        {
        	GameCanvas.showConfirm("Vui lòng mua tại cửa hàng", new LogoutAction3(this));
        }
    }
    
    static FarmScreen getOwner(final OpenItemsAction OpenItemsAction)
    {
    	return OpenItemsAction.owner;
    }
}
