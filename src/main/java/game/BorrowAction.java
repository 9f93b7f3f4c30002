/*
 * Runs when the player acts on the plot under the cursor. If the plot has charges, it sends the
 * farm owner's id and the plot index through sendIntAndShortB. Otherwise it floats a short text
 * over the plot. On another player's farm, while the static FarmScreen.hasPendingAction flag is
 * false, a character of kind 9 on the screen routes the action to askBeautify instead of sending.
 * After any of these paths it installs a fresh target command and resets the right and middle soft
 * keys.
 */
package game;

import farm.main.LongVuongMidlet;

public final class BorrowAction implements Action {
   private final FarmScreen screen;

   BorrowAction(FarmScreen screen) {
      this.screen = screen;
   }

   public final void run() {
      if(this.screen.plots[this.screen.cursorIndices[0]].hasCharges()) {
         if(this.screen.ownerId != LongVuongMidlet.m_myPlayerInfo.id) {
            // The flag is set after this first check and is never cleared here, so later actions
            // on a friend's farm skip the kind-9 scan and send directly.
            if(!FarmScreen.hasPendingAction) {
               boolean found = false;

               for(int index = 0; index < this.screen.characters.size(); ++index) {
                  Bird character = (Bird)this.screen.characters.elementAt(index);
                  if(character.kind == 9) {
                     found = true;
                     break;
                  }
               }

               if(found) {
                  this.screen.askBeautify();
               } else {
                  Network.getInstance().sendIntAndShortB(this.screen.ownerId, this.screen.cursorIndices[0]);
               }

               FarmScreen.hasPendingAction = true;
            } else {
               Network.getInstance().sendIntAndShortB(this.screen.ownerId, this.screen.cursorIndices[0]);
            }
         } else {
            Network.getInstance().sendIntAndShortB(this.screen.ownerId, this.screen.cursorIndices[0]);
         }
      } else {
         // The plot grid is 6 columns wide. For example, cursor 14 gives column 14 % 6 = 2 and row
         // 14 / 6 = 2, so the text starts at colX[2], rowY[2].
         int cursor = this.screen.cursorIndices[0];
         int x = this.screen.colX[cursor % 6];
         int y = this.screen.rowY[cursor / 6];
         FloatingText text = new FloatingText();
         text.start("Hết rồi", x, y, Drawer.textColors[0], Drawer.shadowColors[0]);
      }

      // The target command is rebuilt on every run, so the right soft key always holds a
      // ReloadFriendAction bound to this action.
      FarmScreen.setTargetCommand(this.screen, new MenuItem("Lượm tiền", new ReloadFriendAction(this)));
      this.screen.rightSoftKey = FarmScreen.getTargetCommand(this.screen);
      this.screen.middleSoftKey = FarmScreen.getBackCommand(this.screen);
   }

   static FarmScreen getScreen(BorrowAction action) {
      return action.screen;
   }
}
