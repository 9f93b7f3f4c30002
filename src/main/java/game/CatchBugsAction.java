/*
 * Handles the catch-bugs command on the plot under the cursor. A plot qualifies only when its
 * bubble's neighborIndex is not -1 and selected2 is set. An owned animal item whose buyItemId
 * equals that neighborIndex must then exist; otherwise the player is told to buy one. With a
 * match, it sends the owner id and plot index through sendIntAndShortAlt. The exception is the
 * first attempt on another player's farm while hasPendingAction is false: if a kind-9 character is
 * present, that attempt goes to askBeautify instead. The target and back soft keys are reset on
 * every path.
 */
package game;

import farm.main.GameCanvas;
import farm.main.LongVuongMidlet;

public final class CatchBugsAction implements Action {
   private final FarmScreen screen;

   CatchBugsAction(FarmScreen screen) {
      this.screen = screen;
   }

   public final void run() {
      ChatBubbleView plot;
      // Both conditions are required; a neighborIndex of -1 fails the check whatever selected2
      // holds.
      if((plot = this.screen.plots[this.screen.cursorIndices[0]]).bubble.neighborIndex != -1 && plot.bubble.selected2) {
         boolean found = false;
         int size = GameState.getInstance().animalItems.size();

         // Linear scan over the player's animal items; the first buyItemId equal to the bubble's
         // neighborIndex is enough.
         for(int index = 0; index < size; ++index) {
            Bird animal = (Bird)GameState.getInstance().animalItems.elementAt(index);
            if(plot.bubble.neighborIndex == animal.buyItemId) {
               found = true;
               break;
            }
         }

         if(found) {
            if(this.screen.ownerId != LongVuongMidlet.m_myPlayerInfo.id) {
               // Once the flag is set, the kind-9 scan is skipped and the request goes straight to
               // the server.
               if(FarmScreen.hasPendingAction) {
                  Network.getInstance().sendIntAndShortAlt(this.screen.ownerId, this.screen.cursorIndices[0]);
               } else {
                  boolean hasSpecial = false;

                  for(int index = 0; index < this.screen.characters.size(); ++index) {
                     Bird character = (Bird)this.screen.characters.elementAt(index);
                     if(character.kind == 9) {
                        hasSpecial = true;
                        break;
                     }
                  }

                  if(hasSpecial) {
                     this.screen.askBeautify();
                  } else {
                     Network.getInstance().sendIntAndShortAlt(this.screen.ownerId, this.screen.cursorIndices[0]);
                  }

                  // The flag is set whether askBeautify ran or the request was sent, so this
                  // branch runs at most once while the flag stays set.
                  FarmScreen.hasPendingAction = true;
               }
            } else {
               Network.getInstance().sendIntAndShortAlt(this.screen.ownerId, this.screen.cursorIndices[0]);
            }
         } else {
            GameCanvas.showConfirm("Không có cá thích hợp để bắt, vui lòng mua tại cửa hàng", new ResetAction3(this));
         }
      } else {
         GameCanvas.showMessage("Cây không có bọ");
      }

      FarmScreen.setTargetCommand(this.screen, new MenuItem("Bắt bọ", new ShopListAction(this)));
      this.screen.rightSoftKey = FarmScreen.getTargetCommand(this.screen);
      this.screen.middleSoftKey = FarmScreen.getBackCommand(this.screen);
   }

   static FarmScreen getScreen(CatchBugsAction action) {
      return action.screen;
   }
}
