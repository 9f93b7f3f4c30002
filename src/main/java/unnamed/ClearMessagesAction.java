/*
 * When any chat tab exists, opens the chat screen over the table screen, zeroes the unread counter
 * and empties both sender lists; otherwise reports that there are no incoming messages.
 */
package unnamed;

import main.GameCanvas;

public final class ClearMessagesAction implements Action {
    ClearMessagesAction(final TableScreen tableScreen) {
    }

    public final void execute() {
        if (ChatScreen2.getInstance().chatTabs.size() > 0) {
            ChatScreen2.getInstance().open(TableScreen.instance);
            FarmScreen.unreadMessages = 0;
            // The lists are cleared only when neither is empty.
            if (!FarmScreen.senderNames.isEmpty() && !FarmScreen.senderMessages.isEmpty()) {
                FarmScreen.senderNames.removeAllElements();
                FarmScreen.senderMessages.removeAllElements();
            }
        } else {
            GameCanvas.showMessage("Không có tin nhắn đến");
        }
    }
}
