/*
 * Hides the shop panel and reopens the farm seed menu. It then selects the storage tab that
 * matches the panel's tabIndex.
 */
package game;

public final class ExitToMenuAction implements Action {
   private final ShopPanel panel;

   ExitToMenuAction(ShopPanel panel) {
      this.panel = panel;
   }

   public final void run() {
      this.panel.onHide();
      FarmScreen.getInstance().openSeedMenu();
      StorageScreen.getInstance().selectTab(this.panel.tabIndex);
   }
}
