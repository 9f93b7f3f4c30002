/*
 * Builds a five-entry action menu for the inventory and shows it through the HUD screen,
 * rebuilding the list each time execute runs.
 */
package unnamed;

import java.util.Vector;

import main.GameCanvas;

public final class ActionMenuOpener implements Command2 {

	private final InventoryMenu host;

	ActionMenuOpener(InventoryMenu host) {
		this.host = host;
	}

	@Override
	public final void execute() {
		Vector items = new Vector();
		items.addElement(new MenuItem("Tặng bạn bè", new SendItemAction(
				this)));
		items.addElement(new MenuItem("Bán vật phẩm", new SellItemAction(
				this)));
		items.addElement(new MenuItem("Luyện Chậu",
				new CultivateAction(this)));
		items.addElement(new MenuItem("Đổi Vỏ Sò", new ShowShopAction(
				this)));
		items.addElement(new MenuItem("Đóng", new RefreshPanelAction(
				this)));
		GameCanvas.hudScreen
				.showActionMenu(items, 1);
	}

	/**
	 * Lets each entry action, which holds only this opener, reach the owning InventoryMenu.
	 */
	static InventoryMenu getHost(ActionMenuOpener opener) {
		return opener.host;
	}
}
