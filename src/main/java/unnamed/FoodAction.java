/*
 * When the menu's farm has any npcs, lists them with a single "feed" command. With none, it shows
 * a confirm that leads to the shop through ShopAction.
 */
package unnamed;

import main.GameCanvas;

public final class FoodAction implements Action {
   private final GameMenuAction2 menuAction;

   FoodAction(GameMenuAction2 menuAction) {
      this.menuAction = menuAction;
   }

   public final void execute() {
      if(GameMenuAction2.getFarm(this.menuAction).npcs.size() > 0) {
         MenuItem feedItem = new MenuItem("Cho ăn", new FeedPetAction(this));
         // The list is the farm's npcs vector itself, which is why FeedPetAction can cast the
         // selection to AnimatedPet.
         ItemListScreen.getInstance().setItems(GameMenuAction2.getFarm(this.menuAction).npcs);
         ItemListScreen.getInstance().show("Vật nuôi", feedItem, (Action)null, (Action)null);
      } else {
         GameCanvas.showConfirm("Vui lòng mua tại cửa hàng", new ShopAction(this));
      }

   }
}
