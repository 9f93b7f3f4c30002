/*
 * Opens the chat screen over the table when chat tabs exist, then resets the farm's badge count
 * and pending message lists; otherwise it reports that there are no incoming messages.
 */
package game;

import farm.main.GameCanvas;

public final class ReadMessagesAction implements Action {

    ReadMessagesAction(TableScreen screen) {
    }

    public final void run() {
        if (ChatScreen2.getInstance().chatTabs.size() > 0) {
            ChatScreen2.getInstance().open(TableScreen.instance);
            FarmScreen.badgeCount = 0;
            // Both vectors are cleared only when both hold entries.
            if (!FarmScreen.pendingSenders.isEmpty() && !FarmScreen.pendingTexts.isEmpty()) {
                FarmScreen.pendingSenders.removeAllElements();
                FarmScreen.pendingTexts.removeAllElements();
            }
        } else {
            GameCanvas.showMessage("Không có tin nhắn đến");
        }

    }
}
