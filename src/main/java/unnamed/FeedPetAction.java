/*
 * Feeds the pet selected in the item list. It shows a wait notice, then sends a feed request with
 * the pet's petId only when showLabel is set. Otherwise it reports that the pet is already full.
 */
package unnamed;

import main.GameCanvas;

public final class FeedPetAction implements Action {
   FeedPetAction(FoodAction owner) {
   }

   public final void execute() {
      GameCanvas.showWaitDialog("Xin chờ");
      AnimatedPet npc = (AnimatedPet)ItemListScreen.getInstance().getSelectedItem();
      if(npc.showLabel) {
         GameSender.getInstance().sendFeedPet(npc.petId);
      } else {
         GameCanvas.showMessage("Vật nuôi đã no!");
      }

   }
}
