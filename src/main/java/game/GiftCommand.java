/*
 * Checks a gift request on the friend screen and sends it. Row 0 holds the recipient name and row
 * 1 the quantity. The quantity is stored in tertiaryIndex and is sent together with selectedIndex
 * and secondaryIndex. Each rejection shows a message and clears the quantity row. A successful
 * send shows a waiting message, clears the row, and hides the screen.
 */
package game;

import farm.main.LongVuongMidlet;
import farm.main.GameCanvas;

public final class GiftCommand implements Action {
   private final FriendScreen screen;

   GiftCommand(FriendScreen screen) {
      this.screen = screen;
   }

   public final void run() {
      String name;
      // The comparison ignores case, so "Bob" is refused when the player's own label is "bob".
      if ((name = FriendScreen.getFriendRows(screen)[0].getText().toLowerCase()).compareTo(LongVuongMidlet.m_myPlayerInfo.label.toLowerCase()) == 0) {
         GameCanvas.showMessage("Bạn không thể tặng quà cho chính mình");
         FriendScreen.getFriendRows(screen)[1].setText("");
      } else {
         String amountStr;
         if ((amountStr = FriendScreen.getFriendRows(screen)[1].getText().trim()).equals("")) {
            GameCanvas.showMessage("Mời bạn nhập số lượng cần tặng");
            FriendScreen.getFriendRows(screen)[1].setText("");
         } else {
            if (amountStr.compareTo("") != 0) {
                try {
                    // A parse failure returns before tertiaryIndex changes, so the value from an
                    // earlier gift is kept.
                    screen.tertiaryIndex = Integer.parseInt(amountStr);
                } catch (Exception e) {
                    GameCanvas.showMessage("Số lượng phải là kiểu số nguyên dương");
                    FriendScreen.getFriendRows(screen)[1].setText("");
                    return;
                }
            }

            // Zero and negative quantities are refused; for example, "-3" parses fine but stops
            // here.
            if (screen.tertiaryIndex <= 0) {
               GameCanvas.showMessage("Số lượng tặng phải là số dương");
               FriendScreen.getFriendRows(screen)[1].setText("");
            } else if (screen.selectedIndex == 2) {
               GameCanvas.showMessage("Vật phẩm này không thể tặng");
               FriendScreen.getFriendRows(screen)[1].setText("");
            } else {
               GameCanvas.showWaiting("Xin chờ");
               Network.getInstance().sendNameAndThreeShorts(FriendScreen.getFriendRows(screen)[0].getText(), screen.selectedIndex, screen.secondaryIndex, screen.tertiaryIndex);
               FriendScreen.getFriendRows(screen)[1].setText("");
               screen.onHide();
            }
         }
      }
   }
}
