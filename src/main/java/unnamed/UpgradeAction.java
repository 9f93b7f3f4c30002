/*
 * Acts only when the menu's farm has more than one row: it switches the farm to tab 1, clears its
 * pending item and gives it the exit button. With one row or fewer, it does nothing.
 */
package unnamed;

public final class UpgradeAction implements Action {
   private final GameMenuAction2 menuAction;

   UpgradeAction(GameMenuAction2 menuAction) {
      this.menuAction = menuAction;
   }

   public final void execute() {
      if(GameMenuAction2.getFarm(this.menuAction).rowCount > 1) {
         GameMenuAction2.getFarm(this.menuAction).tabIndex2 = 1;
         GameMenuAction2.getFarm(this.menuAction).pendingItem = null;
         GameMenuAction2.getFarm(this.menuAction).commandButton = FarmScreen.getExitButton(GameMenuAction2.getFarm(this.menuAction));
      }

   }
}
