/*
 * Opens the chat screen over the current scene when it has at least one tab, resets the badge
 * count and clears the queued senders and texts. With no tabs, it only shows a message.
 */
package game;

import farm.main.GameCanvas;

public final class ShowInboxAction implements Action {
   ShowInboxAction(GameMenuCommand command) {
   }

   public final void run() {
      if (ChatScreen2.getInstance().chatTabs.size() > 0) {
         ChatScreen2.getInstance().open(GameCanvas.currentScene);
         GameScreen.badgeCount = 0;
         // The two queues are cleared only when both are non-empty.
         if (!FarmScreen.pendingSenders.isEmpty() && !FarmScreen.pendingTexts.isEmpty()) {
            FarmScreen.pendingSenders.removeAllElements();
            FarmScreen.pendingTexts.removeAllElements();
         }
      } else {
         GameCanvas.showMessage("Kh\u00f4ng c\u00f3 tin nh\u1eafn \u0111\u1ebfn");
      }
   }
}
