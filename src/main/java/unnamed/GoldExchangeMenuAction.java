/*
 * Shows a two-entry currency picker, Gold and Xu, in HUD tab 1. Both entry actions get this
 * object, so they can reach the ExchangeScreen through getScreen.
 */
package unnamed;

import java.util.Vector;

import main.GameCanvas;

public final class GoldExchangeMenuAction implements Action
{
    private final ExchangeScreen screen;
    
    GoldExchangeMenuAction(final ExchangeScreen screen) {
        this.screen = screen;
    }
    
    public final void execute() {
        final Vector<MenuItem> vector = new Vector<MenuItem>();
        vector.addElement(new MenuItem("Gold", new GoldOptionAction(this)));
        vector.addElement(new MenuItem("Xu", new SelectCurrencyAction(this)));
        GameCanvas.hudScreen.setTabs(vector, 1);
    }
    
    static ExchangeScreen getScreen(final GoldExchangeMenuAction goldExchangeMenuAction) {
        return goldExchangeMenuAction.screen;
    }
}
