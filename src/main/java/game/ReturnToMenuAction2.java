/*
 * Resets the farm screen's menu tab to -1 when it is set, then dismisses the item list panel
 * passed in.
 */
package game;

public final class ReturnToMenuAction2 implements Action {
   private final ItemListPanel panel;

   ReturnToMenuAction2(ItemListPanel panel) {
      this.panel = panel;
   }

   public final void run() {
      if (FarmScreen.getInstance().menuTab != -1) {
         FarmScreen.getInstance().menuTab = -1;
      }

      this.panel.dismiss();
   }
}
