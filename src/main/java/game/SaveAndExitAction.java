/*
 * Opens a chat tab with the player selected in the item list, then resets the unread badge count
 * and the pending message lists.
 */
package game;

import farm.main.GameCanvas;

public final class SaveAndExitAction implements Action {

    SaveAndExitAction(FarmScreen mainMenuCommand) {
        super();
    }

    public final void run() {
        // The list is dismissed before its selection is read. When nothing is selected no chat
        // opens, but the badge count is still reset.
        ItemListPanel.getInstance().dismiss();
        final PlayerSlot model = (PlayerSlot) ItemListPanel.getInstance().selectedItem();
        if (model != null) {
            ChatScreen2.getInstance().openTab(model.id, model.label, model.detail);
            ChatScreen2.getInstance().open(GameCanvas.currentScene);
        }
        GameScreen.badgeCount = 0;
        // The two pending vectors are emptied only when both hold entries.
        if (!FarmScreen.pendingSenders.isEmpty() && !FarmScreen.pendingTexts.isEmpty()) {
            FarmScreen.pendingSenders.removeAllElements();
            FarmScreen.pendingTexts.removeAllElements();
        }
    }
}
