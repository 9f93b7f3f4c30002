/*
 * Visits the player selected in the item list. It hides the list, shows a wait notice and sends
 * the player's id. It then keeps the player as soundManager's visitedFriend, refreshes it and sets
 * the farm's home button as the command.
 */
package unnamed;

import main.LongVuongMidlet;

import main.GameCanvas;

public final class ViewPlayerAction implements Action {
   private final FarmScreen farm;

   ViewPlayerAction(FarmScreen farm) {
      this.farm = farm;
   }

   public final void execute() {
      PlayerInfo player = (PlayerInfo)ItemListScreen.getInstance().getSelectedItem();
      // A null selection shows the "no friends" message; picking one's own id leaves silently
      // without hiding the list.
      if(player != null) {
         if(player.id == LongVuongMidlet.m_myPlayerInfo.id) {
            return;
         }

         ItemListScreen.getInstance().hide();
         GameCanvas.showWaitDialog("Xin chờ");
         GameSender.getInstance().sendIntOnly(player.id);
         // The player is refreshed right after being stored, before the command button is swapped.
         GameCanvas.soundManager.visitedFriend = player;
         GameCanvas.soundManager.visitedFriend.refresh();
         GameCanvas.soundManager.commandButton = FarmScreen.getHomeButton(this.farm);
      } else {
         GameCanvas.showMessage("Không có bạn bè");
      }

   }
}
