/*
 * Shows a two-option gender overlay menu for the profile screen. Each option's action gets this
 * instance and reaches the screen through getOwner.
 */
package game;

import java.util.Vector;

import farm.main.GameCanvas;

public final class GenderMenuAction implements Action {
   private final ProfileScreen owner;

   GenderMenuAction(ProfileScreen owner) {
      this.owner = owner;
   }

   public final void run() {
      Vector items = new Vector();
      items.addElement(new MenuItem("Nam", new SetMaleAction(this)));
      items.addElement(new MenuItem("Nữ", new SetFemaleAction(this)));
      GameCanvas.overlay.setItems(items, 1);
   }

   static ProfileScreen getOwner(GenderMenuAction action) {
      return action.owner;
   }
}
