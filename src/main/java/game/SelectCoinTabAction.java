/*
 * When run, sets the text of item 1 of the owning exchange screen's item array to "Xu".
 */
package game;

public final class SelectCoinTabAction implements Action {
    private final ShopScreen coinShop;

    SelectCoinTabAction(ShopScreen coinShop) {
        this.coinShop = coinShop;
    }

    public final void run() {
        ExchangeScreen.getItems(ShopScreen.getOwner(this.coinShop))[1].setText("Xu");
    }
}
