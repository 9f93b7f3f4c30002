/*
 * Shows a two-option agree/disagree overlay menu for the profile screen. Each option's action gets
 * this instance and reaches the screen through getOwner.
 */
package game;

import java.util.Vector;

import farm.main.GameCanvas;

public final class ConfirmMenuAction implements Action {
   private final ProfileScreen owner;

   ConfirmMenuAction(ProfileScreen owner) {
      this.owner = owner;
   }

   public final void run() {
      Vector items = new Vector();
      items.addElement(new MenuItem("Đồng ý", new AgreeAction(this)));
      items.addElement(new MenuItem("Không Đồng ý", new DisagreeAction(this)));
      GameCanvas.overlay.setItems(items, 1);
   }

   static ProfileScreen getOwner(ConfirmMenuAction action) {
      return action.owner;
   }
}
