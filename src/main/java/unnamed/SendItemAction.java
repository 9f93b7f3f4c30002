/*
 * Opens the send screen for the item selected in the opener's host, passing the item's name and id
 * and setting the inventory menu as the screen to return to.
 */
package unnamed;

import main.GameCanvas;

public final class SendItemAction implements Action {
	private final ActionMenuOpener owner;

	SendItemAction(ActionMenuOpener owner) {
		this.owner = owner;
	}

	public final void execute() {
		// Category 3 is refused with its own message before the selection is checked at all.
		if (ActionMenuOpener.getHost(owner).selectedCategory != 3) {
			// The selection must lie between 0 and the current category list's size minus 1;
			// otherwise a choose-an-item message is shown.
			if (ActionMenuOpener.getHost(owner).selectedItem >= 0
					&& ActionMenuOpener.getHost(owner).selectedItem < ActionMenuOpener
							.getHost(owner).itemLists[ActionMenuOpener
							.getHost(owner).selectedCategory].size()) {
				ItemCard item = (ItemCard) ActionMenuOpener
						.getHost(owner).itemLists[ActionMenuOpener.getHost(owner).selectedCategory]
						.elementAt(ActionMenuOpener.getHost(owner).selectedItem);
				// Categories map to send tabs by swapping each pair (0 and 1, 2 and 3, 4 and 5, 6
				// and 7), so category 4 opens tab 5. A category above 7 leaves targetTab
				// unchanged.
				switch (ActionMenuOpener.getHost(owner).selectedCategory) {
				case 0:
					SendScreen.getInstance().targetTab = 1;
					break;
				case 1:
					SendScreen.getInstance().targetTab = 0;
					break;
				case 2:
					SendScreen.getInstance().targetTab = 3;
					break;
				case 3:
					SendScreen.getInstance().targetTab = 2;
					break;
				case 4:
					SendScreen.getInstance().targetTab = 5;
					break;
				case 5:
					SendScreen.getInstance().targetTab = 4;
					break;
				case 6:
					SendScreen.getInstance().targetTab = 7;
					break;
				case 7:
					SendScreen.getInstance().targetTab = 6;
				}

				SendScreen.getInstance().itemName = item.name;
				SendScreen.getInstance().itemId = item.id;
				SendScreen.getInstance().parent = InventoryMenu.getInstance();
				SendScreen.getInstance().show();
			} else {
				GameCanvas.showMessage("Vui lòng chọn vật phẩm");
			}
		} else {
			GameCanvas.showMessage("Động vật không thể gửi tặng");
		}
	}
}
