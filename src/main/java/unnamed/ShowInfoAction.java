package unnamed;

import main.GameCanvas;

public final class ShowInfoAction implements Command2 {

ShowInfoAction(PlayerMenuAction owner) {
}

@Override
public final void execute() {
	// Nothing happens on an empty list. The list is hidden before the selection is read.
	if (ItemListScreen.getInstance().itemCount() > 0) {
		ItemListScreen.getInstance().hide();
		PlayerInfo selected = (PlayerInfo) ItemListScreen.getInstance().getSelectedItem();
		if (selected != null) {
			CharInfoScreen.getInstance().open(selected);
		} else {
			GameCanvas.showMessage("Không có thông tin");
		}
	}
}
}
