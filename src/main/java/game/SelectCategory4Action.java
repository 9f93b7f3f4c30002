/*
 * Switches the rank list to category 4. A cached pendingAvatars list is shown directly. Otherwise
 * the item panel closes, a waiting notice appears and the tab number is sent to request the list.
 */
package game;

import farm.main.GameCanvas;

public final class SelectCategory4Action implements Action {
   private final CharacterMenuAction owner;

   SelectCategory4Action(CharacterMenuAction owner) {
      this.owner = owner;
   }

   public final void run() {
      // Choosing the tab that is already current does nothing.
      if (CharacterMenuAction.getOwner(this.owner).menuTab != 4) {
         if (GameState.getInstance().pendingAvatars == null) {
            ItemListPanel.getInstance().dismiss();
            GameCanvas.showWaiting("Xin chờ");
            CharacterMenuAction.getOwner(this.owner).menuTab = 4;
            Network.getInstance().sendShort(CharacterMenuAction.getOwner(this.owner).menuTab);
         } else {
            CharacterMenuAction.getOwner(this.owner).showRankList(GameState.getInstance().pendingAvatars);
         }
      }

   }
}
