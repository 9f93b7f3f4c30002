/*
 * Sends the stored command negated, together with the stored value, then hides the dialog; e.g.
 * command 3 goes out as -3.
 */
package unnamed;

import main.GameCanvas;

public final class SendCommandAction implements Action {
   private final byte command;
   private final int value;

   SendCommandAction(FarmScreen farm, byte command, int value) {
      this.command = command;
      this.value = value;
   }

   public final void execute() {
      GameSender.getInstance().sendByteShort(-this.command, this.value);
      GameCanvas.hideDialog();
   }
}
