/*
 * Action that sets the text of the exchange screen's second slot, index 1, to "Xu".
 */
package unnamed;

public final class SelectCurrencyAction implements Action {

    private final  GoldExchangeMenuAction screen;

    SelectCurrencyAction(final GoldExchangeMenuAction screen) {
        this.screen = screen;
    }

    public final void execute() {
        ExchangeScreen.getSlots(GoldExchangeMenuAction.getScreen(screen))[1].setText("Xu");
    }
}
