/*
 * Sends the selected player's id to the server behind a wait dialog and hides the list. It also
 * stores that player and the owning farm's home button on the sound manager as the next screen.
 * Choosing the local player does nothing, and an empty selection shows a message.
 */
package unnamed;

import main.GameCanvas;
import main.LongVuongMidlet;

public final class TradeRequestAction implements Command2 {

	private final PlayerMenuAction owner;

	TradeRequestAction(PlayerMenuAction owner) {
		this.owner = owner;
	}

	@Override
	public final void execute() {
		PlayerInfo selected = (PlayerInfo) ItemListScreen.getInstance().getSelectedItem();
		if (selected != null) {
			if (selected.id != LongVuongMidlet.m_myPlayerInfo.id) {
				ItemListScreen.getInstance().hide();
				GameCanvas.showWaitDialog("Xin chờ");
				GameSender.getInstance().sendIntOnly(selected.id);
				GameCanvas.soundManager.selectedPlayer = selected;
				GameCanvas.soundManager.selectedPlayer.update();
				GameCanvas.soundManager.nextScreen = FarmScreen.getHomeButton(PlayerMenuAction
						.getOwner(this.owner));
				return;
			}
		} else {
			GameCanvas.showMessage("Không có bạn bè");
		}
	}
}
