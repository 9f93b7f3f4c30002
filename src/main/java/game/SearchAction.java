/*
 * Reads the friend-search form, which holds the name, minimum level, maximum level and gender. It
 * sends these with the panel's selectedIndex, then hides the panel. Blank level fields count as 0.
 * The search is refused when the name matches the player's own label, ignoring case.
 */
package game;

import farm.main.GameCanvas;
import farm.main.LongVuongMidlet;

public final class SearchAction implements Action {
   private final FriendSearchScreen panel;

   SearchAction(FriendSearchScreen panel) {
      this.panel = panel;
   }

   public final void run() {
      String minString = FriendSearchScreen.getItems(this.panel)[1].getText().trim();
      int minLevel = 0;
      if(minString.compareTo("") != 0) {
         minLevel = Integer.parseInt(minString);
      }
      String maxstring = FriendSearchScreen.getItems(this.panel)[2].getText().trim();
      int maxLevel = 0;
      if(maxstring.compareTo("") != 0) {
         maxLevel = Integer.parseInt(maxstring);
      }
      String genderstring = FriendSearchScreen.getItems(this.panel)[3].getText();
      // Only the exact text "Nam" gives 1; any other text, including a blank field, gives 0.
      int gender = genderstring.compareTo("Nam") == 0 ? 1 : 0;

      // searching for one's own name is rejected
      String searchName = FriendSearchScreen.getItems(this.panel)[0].getText().toLowerCase();
      if(searchName.compareTo(LongVuongMidlet.m_myPlayerInfo.label.toLowerCase()) == 0) {
         GameCanvas.showMessage("Tên tìm kiếm không hợp lệ");
         return;
      } else {
         // The name is sent with its original case, not the lowercased copy used for the check.
         Network.getInstance().sendTypedValue(this.panel.selectedIndex, FriendSearchScreen.getItems(this.panel)[0].getText(), minLevel, maxLevel, gender);
         this.panel.onHide();
         return;
      }
   }
}
