/*
 * Switches the rank list to category 0. If pendingFlowers is already cached, it is shown at once.
 * Otherwise the item panel closes, a waiting notice appears and the tab number is sent as a short
 * to request the list.
 */
package game;

import farm.main.GameCanvas;

public final class SelectCategory0Action implements Action {
   private final CharacterMenuAction owner;

   SelectCategory0Action(CharacterMenuAction owner) {
      this.owner = owner;
   }

   public final void run() {
      if (CharacterMenuAction.getOwner(this.owner).menuTab != 0) {
         if (GameState.getInstance().pendingFlowers == null) {
            ItemListPanel.getInstance().dismiss();
            GameCanvas.showWaiting("Thế Giới Game Di Động \n www.mobilegames.example ");
            // menuTab changes here only on the request path.
            CharacterMenuAction.getOwner(this.owner).menuTab = 0;
            Network.getInstance().sendShort(CharacterMenuAction.getOwner(this.owner).menuTab);
         } else {
            CharacterMenuAction.getOwner(this.owner).showRankList(GameState.getInstance().pendingFlowers);
         }
      }

   }
}
