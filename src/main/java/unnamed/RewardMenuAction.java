/*
 * Accepts the quest at once when both prices are zero. Otherwise it shows "Nhận nhiệm vụ" with one
 * entry for each price above zero, Gold and Xu, and always a close entry.
 */
package unnamed;

import java.util.Vector;

import main.GameCanvas;

public final class RewardMenuAction implements Action {
   private final int goldXuCount;
   private final int xuCount;

   RewardMenuAction(FarmScreen farm, int gold, int xu) {
      this.goldXuCount = gold;
      this.xuCount = xu;
   }

   public final void execute() {
      // Only two zero amounts skip the menu; e.g. gold 5 and xu 0 show "5 Gold" and "Đóng", and a
      // negative amount adds no entry but still leads to the menu.
      if(this.goldXuCount == 0 && this.xuCount == 0) {
         GameSender.getInstance().sendAcceptQuest();
      } else {
         Vector menuItems = new Vector();
         if(this.goldXuCount > 0) {
            menuItems.addElement(new MenuItem(String.valueOf(this.goldXuCount) + " " + "Gold", new BuyItemAction(this)));
         }

         if(this.xuCount > 0) {
            menuItems.addElement(new MenuItem(String.valueOf(this.xuCount) + " " + "Xu", new BuyAction(this)));
         }

         menuItems.addElement(new MenuItem("Đóng", new DismissAction(this)));
         GameCanvas.showMessageWithButtons("Nhận nhiệm vụ", menuItems);
      }
   }

   /**
    * Static accessors let other classes in the package read the two amounts held by a given
    * action.
    */
   static int getGold(RewardMenuAction action) {
      return action.goldXuCount;
   }

   static int getXu(RewardMenuAction action) {
      return action.xuCount;
   }
}
