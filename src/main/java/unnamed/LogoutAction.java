/*
 * Releases the InventoryMenu, opens FarmScreen's item chooser, then selects that menu's category
 * row in the ShopScreen singleton, in that order.
 */
package unnamed;

public final class LogoutAction implements Action {
	private final InventoryMenu owner;

    LogoutAction(InventoryMenu owner) {
      this.owner = owner;
   }

    public final void execute() {
      this.owner.release();
      FarmScreen.getInstance();
      FarmScreen.showItemChooser();
      ShopScreen.getInstance().selectRow(this.owner.selectedCategory);
   }
}
