/*
 * Writes "Xu" into the second slot (index 1) of the linked exchange screen.
 */
package unnamed;

public final class SelectCurrencyAction implements Action {

    private final  GoldExchangeMenuAction screen;

    SelectCurrencyAction(final GoldExchangeMenuAction screen) {
        this.screen = screen;
    }

    public final void run() {
        ExchangeScreen.getSlots(GoldExchangeMenuAction.getExchangeScreen(screen))[1].setText("Xu");
    }
}
