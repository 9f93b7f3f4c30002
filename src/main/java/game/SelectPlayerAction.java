/*
 * Sends the catalog screen's first cursor index together with the bubble view's id as two shorts
 * through Network.sendTwoShortsAlt.
 */
package game;

public final class SelectPlayerAction implements Action {
   private final ChatBubbleView view;
   private final ShopCatalogAction catalog;

   SelectPlayerAction(ShopCatalogAction catalog, ChatBubbleView view) {
      this.catalog = catalog;
      this.view = view;
   }

   public final void run() {
      Network.getInstance().sendTwoShortsAlt(ShopCatalogAction.getScreen(this.catalog).cursorIndices[0], this.view.id);
   }
}
