/*
 * Closes the item list and, if a player slot was selected, opens a chat tab for it over the
 * current scene. It then zeroes the badge count and empties the pending sender and text lists, but
 * only when both hold entries.
 */
package game;

import farm.main.GameCanvas;

public final class RefreshAction3 implements Action {

    RefreshAction3(FarmScreen farmScreen) {
    }

    public final void run() {
        ItemListPanel.getInstance().dismiss();
	ChatScreen2.getInstance();
        PlayerSlot playerSlot;
	if ((playerSlot = (PlayerSlot) ItemListPanel.getInstance().selectedItem()) != null) {
	    ChatScreen2.getInstance().openTab(playerSlot.id, playerSlot.label, playerSlot.detail);
	    ChatScreen2.getInstance().open(GameCanvas.currentScene);
	}
        GameScreen.badgeCount = 0;
        if (FarmScreen.pendingSenders.isEmpty() || FarmScreen.pendingTexts.size() == 0) return;
        FarmScreen.pendingSenders.removeAllElements();
        FarmScreen.pendingTexts.removeAllElements();
    }
}
