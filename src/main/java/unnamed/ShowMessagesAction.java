/*
 * Opens the chat screen over the current scene when it has at least one tab, and resets the badge
 * counter. When there are no tabs, it shows a no-messages notice instead.
 */
package unnamed;

import main.GameCanvas;

public final class ShowMessagesAction implements Action
{
    ShowMessagesAction(final MainMenuAction3 mainMenuAction3) {
    }
    
    public final void execute() {
        if (ChatScreen2.getInstance().chatTabs.size() > 0) {
            ChatScreen2.getInstance().open(GameCanvas.currentScene);
            BaseScreen.badgeCount = 0;
            // The pending sender lists are cleared only when both are non-empty. If either is
            // already empty, both are left as they are.
            if (FarmScreen.senderNames.isEmpty() || FarmScreen.senderMessages.isEmpty()) {
                return;
            }
            FarmScreen.senderNames.removeAllElements();
            FarmScreen.senderMessages.removeAllElements();
        }
        else {
            GameCanvas.showMessage("Không có tin nhắn đến");
        }
    }
}
