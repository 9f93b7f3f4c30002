/*
 * A menu item that keeps MenuItem's label and action but has a ChatBubbleView paint its content at
 * the given position.
 */
package game;

import javax.microedition.lcdui.Graphics;

public final class DelegatingPanel extends MenuItem {
   private final ChatBubbleView view;

   DelegatingPanel(ShopCatalogAction catalog, String label, Action action, ChatBubbleView view) {
      super(label, action);
      this.view = view;
   }

   public final void paintContent(Graphics g, int x, int y) {
      this.view.paint(g, x, y);
   }
}
