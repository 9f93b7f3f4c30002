/*
 * Hides the item list; if a player was selected, opens a chat tab for that player's id, name and
 * avatar over the current scene. Finally resets the unread count.
 */
package unnamed;

import main.GameCanvas;

public final class LogoutAction2 implements Action {
   LogoutAction2(FarmScreen farm) {
   }

   public final void execute() {
      ItemListScreen.getInstance().hide();
      PlayerInfo record = (PlayerInfo)ItemListScreen.getInstance().getSelectedItem();
      if(record != null) {
         ChatScreen2.getInstance().openTab(record.id, record.name, record.avatar);
         ChatScreen2.getInstance().open(GameCanvas.currentScene);
      }

      BaseScreen.unreadCount = 0;
      // Both sender vectors are cleared only when both are non-empty; if either one is empty,
      // neither is touched.
      if(!FarmScreen.senderNames.isEmpty() && !FarmScreen.senderMessages.isEmpty()) {
         FarmScreen.senderNames.removeAllElements();
         FarmScreen.senderMessages.removeAllElements();
      }

   }
}
