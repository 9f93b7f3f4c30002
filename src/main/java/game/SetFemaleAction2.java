/*
 * Writes a fixed gender label into row index 3 of the friend search screen that owns the given
 * picker.
 */
package game;

public final class SetFemaleAction2 implements Action {
   private final GenderPickAction picker;

   SetFemaleAction2(GenderPickAction picker) {
      this.picker = picker;
   }

   public final void run() {
      FriendSearchScreen.getItems(GenderPickAction.getOwner(this.picker))[3].setText("Nữ");
   }
}
