/*
 * Switches the rank list to category 2. If pendingPots is already cached, it is shown at once.
 * Otherwise the item panel closes, a waiting notice appears and the tab number is sent as a short
 * to request the list.
 */
package game;

import farm.main.GameCanvas;

public final class SelectCategory2Action implements Action {
   private final CharacterMenuAction owner;

   SelectCategory2Action(CharacterMenuAction owner) {
      this.owner = owner;
   }

   public final void run() {
      if (CharacterMenuAction.getOwner(this.owner).menuTab != 2) {
         if (GameState.getInstance().pendingPots == null) {
            ItemListPanel.getInstance().dismiss();
            GameCanvas.showWaiting("Thế Giới Game Di Động \n www.mobilegames.example ");
            // menuTab is set only when a request is sent.
            CharacterMenuAction.getOwner(this.owner).menuTab = 2;
            Network.getInstance().sendShort(CharacterMenuAction.getOwner(this.owner).menuTab);
         } else {
            CharacterMenuAction.getOwner(this.owner).showRankList(GameState.getInstance().pendingPots);
         }
      }

   }
}
