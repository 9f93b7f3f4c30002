/*
 * Builds an overlay menu of the other seated players, with one item per occupied seat. Each item
 * passes that player's id to an IndexedAction. If no seat qualifies, a message is shown instead.
 */
package game;

import java.util.Vector;

import farm.main.GameCanvas;

public final class PlayerListAction implements Action {
   private final ContextMenuCommand owner;

   PlayerListAction(ContextMenuCommand owner) {
      this.owner = owner;
   }

   public final void run() {
      Vector items = new Vector();

      for(int i = 0; i < ContextMenuCommand.getOwner(this.owner).seats.length; ++i) {
         int playerId;
         // A seat id of -1 marks an empty seat, and the current player is skipped, so a table
         // holding only yourself yields the message.
         if ((playerId = ContextMenuCommand.getOwner(this.owner).seats[i].id) != -1 && playerId != ContextMenuCommand.getOwner(this.owner).currentPlayer) {
            items.addElement(new MenuItem(ContextMenuCommand.getOwner(this.owner).seats[i].label, new IndexedAction(this, playerId)));
         }
      }

      if (items.size() > 0) {
         GameCanvas.overlay.setItems(items, 0);
      } else {
         GameCanvas.showMessage("Không có người chơi");
      }
   }

   static ContextMenuCommand getOwner(PlayerListAction action) {
      return action.owner;
   }
}
