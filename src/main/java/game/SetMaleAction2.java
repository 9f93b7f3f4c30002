/*
 * Writes the other fixed gender label into row index 3 of the friend search screen that owns the
 * picker.
 */
package game;

public final class SetMaleAction2 implements Action {
   private final GenderPickAction picker;

   SetMaleAction2(GenderPickAction picker) {
      this.picker = picker;
   }

   public final void run() {
      FriendSearchScreen.getItems(GenderPickAction.getOwner(this.picker))[3].setText("Nam");
   }
}
