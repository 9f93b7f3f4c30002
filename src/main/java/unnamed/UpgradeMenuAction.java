/*
 * Shows a dialog offering an upgrade paid in Gold, Xu or Gcoin, plus a close entry. Each entry's
 * action receives this object and reaches the FarmScreen through the static getOwner accessor.
 */
package unnamed;

import java.util.Vector;

import main.GameCanvas;

public final class UpgradeMenuAction implements Command2 {

	private final FarmScreen owner;

	UpgradeMenuAction(FarmScreen owner) {
		this.owner = owner;
	}

	@Override
	public final void execute() {
		Vector buttons = new Vector();
		buttons.addElement(new MenuItem("Gold",
				new SendGiftGoldAction(this)));
		buttons.addElement(new MenuItem("Xu",
				new SendGiftXuAction(this)));
		buttons.addElement(new MenuItem("Gcoin",
				new SendGiftCoinAction(this)));
		buttons.addElement(new MenuItem("Đóng",
				new CloseMenuAction3(this)));
		GameCanvas.showMessageWithButtons("Nâng cấp bằng ", buttons);
	}

	static FarmScreen getOwner(UpgradeMenuAction action) {
		return action.owner;
	}
}
