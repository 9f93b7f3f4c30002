/*
 * Lists every toy item in FarmDataStore as a menu entry labelled name(count), each wired to a
 * SendInviteAction for that toy. The menu is shown centred near the screen bottom; when there are
 * no toys, a confirm prompt appears instead.
 */
package unnamed;

import java.util.Vector;

import main.GameCanvas;

public final class ShopItemsAction implements Action {
	private final FarmScreen owner;

    ShopItemsAction(FarmScreen owner) {
      this.owner = owner;
   }

    public final void execute() {
      Vector items = new Vector();
      int count = FarmDataStore.getInstance().toyItems.size();

      for(int i = 0; i < count; ++i) {
		AnimatedMarker toy = (AnimatedMarker)FarmDataStore.getInstance().toyItems.elementAt(i);
         PlacementMenuItem menuItem = new PlacementMenuItem(this, new StringBuffer().append(toy.name).append("(").append(toy.count).append(")").toString(), new SendInviteAction(this, toy), toy);
         items.addElement(menuItem);
      }

      if (items.size() > 0) {
         // The popup is horizontally centred and 65 px above the screen bottom.
         GameCanvas.hudScreen.show(items, GameCanvas.centerX, GameCanvas.screenHeight - 65, 32);
      } else {
         GameCanvas.showConfirm("Vui lòng mua tại cửa hàng", new ResetAction(this));
      }

   }

    /**
     * Lets other classes in the package reach the FarmScreen this action was built with.
     */
    static FarmScreen getOwner(ShopItemsAction action) {
      return action.owner;
   }
}
