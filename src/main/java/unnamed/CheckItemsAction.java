/*
 * Scans the store's items for a type 5 entry and a type 58 entry that both have a count above
 * zero. Once both have been seen, it sends a help request for the farm owner. If the scan ends
 * without both, the user is offered the shop instead.
 */
package unnamed;

import main.GameCanvas;

public final class CheckItemsAction implements Action {
   private final FarmScreen farm;

   CheckItemsAction(FarmScreen farm) {
      this.farm = farm;
   }

   public final void execute() {
      // Each flag turns true only for an entry whose count is above zero, and the scan stops as
      // soon as both are true; e.g. items [58 x1, 5 x0, 5 x2] succeed at index 2.
      boolean gardenHasMirror = false;
      boolean farmHasMirror = false;
      int size = FarmDataStore.getInstance().items.size();

      for(int index = 0; index < size; ++index) {
         AnimatedMarker item;
         if((item = (AnimatedMarker)FarmDataStore.getInstance().items.elementAt(index)).type == 5) {
            if(item.count > 0) {
               gardenHasMirror = true;
               if(farmHasMirror) {
                  // Set before the request goes out; ResetSelectionAction clears it again on the
                  // failure path.
                  FarmScreen.pendingRefresh = true;
                  GameSender.getInstance().sendHelpRequest(this.farm.ownerId);
                  GameCanvas.hideDialog();
                  return;
               }
            }
         } else if(item.type == 58 && item.count > 0) {
            farmHasMirror = true;
            if(gardenHasMirror) {
               FarmScreen.pendingRefresh = true;
               GameSender.getInstance().sendHelpRequest(this.farm.ownerId);
               GameCanvas.hideDialog();
               return;
            }
         }
      }

      // Reached only when the loop finishes without both flags; the message says one golden mirror
      // and one comb are needed.
      GameCanvas.showConfirm("Không đủ vật phẩm. Để giúp nàng tiên cá làm đẹp bạn cần 1 Gương vàng và 1 Chiếc lược, mời bạn vào cửa hàng mua thêm", new ResetSelectionAction(this));
   }
}
