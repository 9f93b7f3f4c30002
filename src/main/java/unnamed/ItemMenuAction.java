/*
 * Shows a three-entry menu of the harvest-all, water-all and loan buttons. FarmScreen supplies
 * them for the farm held by the owning GameMenuAction2. The menu sits at the same position as
 * GameMenuAction's menu, 65 pixels above the screen bottom.
 */
package unnamed;

import java.util.Vector;

import main.GameCanvas;

public final class ItemMenuAction implements Action {
   private final GameMenuAction2 menuAction;

   ItemMenuAction(GameMenuAction2 menuAction) {
      this.menuAction = menuAction;
   }

   public final void execute() {
      Vector menuItems = new Vector();
      menuItems.addElement(FarmScreen.getHarvestAllButton(GameMenuAction2.getFarm(this.menuAction)));
      menuItems.addElement(FarmScreen.getWaterAllButton(GameMenuAction2.getFarm(this.menuAction)));
      menuItems.addElement(FarmScreen.getLoanButton(GameMenuAction2.getFarm(this.menuAction)));
      GameCanvas.hudScreen.showMenu(menuItems, GameCanvas.centerX, GameCanvas.screenHeight - 65, 32);
   }
}
