/*
 * Opens the trade screen for the item selected in the opener's host. It first checks that the
 * selection index lies within the selected category's list. Items whose mapped row is 2, 4 or 5
 * get a cannot-sell message instead, and the inventory menu is set as the screen to return to.
 */
package unnamed;

import main.GameCanvas;

public final class SellItemAction implements Action {
	private final ActionMenuOpener owner;

	SellItemAction(ActionMenuOpener owner) {
		this.owner = owner;
	}

	public final void execute() {
		if (ActionMenuOpener.getHost(owner).selectedItem >= 0
				&& ActionMenuOpener.getHost(owner).selectedItem < ActionMenuOpener
						.getHost(owner).itemLists[ActionMenuOpener
						.getHost(owner).selectedCategory].size()) {
			ItemCard item = (ItemCard) ActionMenuOpener
					.getHost(owner).itemLists[ActionMenuOpener.getHost(owner).selectedCategory]
					.elementAt(ActionMenuOpener.getHost(owner).selectedItem);
			// Categories map to trade rows by swapping each pair (0 and 1, 2 and 3, 4 and 5, 6 and
			// 7), so category 3 gives row 2, which is refused. A category above 7 leaves rowIndex
			// at its previous value.
			switch (ActionMenuOpener.getHost(owner).selectedCategory) {
			case 0:
				TradeScreen.getInstance().rowIndex = 1;
				break;
			case 1:
				TradeScreen.getInstance().rowIndex = 0;
				break;
			case 2:
				TradeScreen.getInstance().rowIndex = 3;
				break;
			case 3:
				TradeScreen.getInstance().rowIndex = 2;
				break;
			case 4:
				TradeScreen.getInstance().rowIndex = 5;
				break;
			case 5:
				TradeScreen.getInstance().rowIndex = 4;
				break;
			case 6:
				TradeScreen.getInstance().rowIndex = 7;
				break;
			case 7:
				TradeScreen.getInstance().rowIndex = 6;
			}

			if (TradeScreen.getInstance().rowIndex == 2
					|| TradeScreen.getInstance().rowIndex == 5
					|| TradeScreen.getInstance().rowIndex == 4) {
				GameCanvas.showMessage("Vật phẩm này không thể bán");
			} else {
				TradeScreen.getInstance().itemName = item.name;
				TradeScreen.getInstance().colIndex = item.id;
				TradeScreen.getInstance().parent = InventoryMenu
						.getInstance();
				TradeScreen.getInstance().show();
			}
		} else {
			GameCanvas.showMessage("Vui lòng chọn vật phẩm");
		}
	}
}
