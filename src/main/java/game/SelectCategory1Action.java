/*
 * Switches the rank list to category 1. A cached pendingWorms list is shown directly. Otherwise
 * the item panel closes, a waiting notice appears and the tab number is sent as a short to request
 * the list.
 */
package game;

import farm.main.GameCanvas;

public final class SelectCategory1Action implements Action {
   private final CharacterMenuAction owner;

   SelectCategory1Action(CharacterMenuAction owner) {
      this.owner = owner;
   }

   public final void run() {
      // Choosing the tab that is already current does nothing.
      if (CharacterMenuAction.getOwner(this.owner).menuTab != 1) {
         if (GameState.getInstance().pendingWorms == null) {
            ItemListPanel.getInstance().dismiss();
            GameCanvas.showWaiting("Xin chờ");
            CharacterMenuAction.getOwner(this.owner).menuTab = 1;
            Network.getInstance().sendShort(CharacterMenuAction.getOwner(this.owner).menuTab);
         } else {
            CharacterMenuAction.getOwner(this.owner).showRankList(GameState.getInstance().pendingWorms);
         }
      }

   }
}
