/*
 * Switches the rank list to category 3. A cached pendingFertilizers list is shown directly.
 * Otherwise the item panel closes, a waiting notice appears and the tab number is sent to request
 * the list.
 */
package game;

import farm.main.GameCanvas;

public final class SelectCategory3Action implements Action {
   private final CharacterMenuAction owner;

   SelectCategory3Action(CharacterMenuAction owner) {
      this.owner = owner;
   }

   public final void run() {
      // Choosing the tab that is already current does nothing.
      if (CharacterMenuAction.getOwner(this.owner).menuTab != 3) {
         if (GameState.getInstance().pendingFertilizers == null) {
            ItemListPanel.getInstance().dismiss();
            GameCanvas.showWaiting("Xin chờ");
            CharacterMenuAction.getOwner(this.owner).menuTab = 3;
            Network.getInstance().sendShort(CharacterMenuAction.getOwner(this.owner).menuTab);
         } else {
            CharacterMenuAction.getOwner(this.owner).showRankList(GameState.getInstance().pendingFertilizers);
         }
      }

   }
}
