/*
 * Builds a two-entry exchange menu on the HUD: one entry goes to OpenGcoinMenuAction, the other
 * asks for confirmation through ExchangeToGoldAction.
 */
package unnamed;

import java.util.Vector;

import main.GameCanvas;

public final class ExchangeMenuAction implements Action
{
    ExchangeMenuAction(MainMenuAction3 callback)
    {
    }

    public final void execute()
    {
        Vector menuItems = new Vector();
        menuItems.addElement(new MenuItem("Đổi Sang Gcoin", new OpenGcoinMenuAction(this)));
        menuItems.addElement(new MenuItem("Đổi Gcoin sang Gold", new ExchangeToGoldAction(this)));
        GameCanvas.hudScreen.showItems(menuItems, 0);
    }
}
