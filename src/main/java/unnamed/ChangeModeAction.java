/*
 * Sends a mode change with value 1 to the server and changes nothing locally.
 */
package unnamed;

public final class ChangeModeAction implements Action {
   ChangeModeAction(FarmScreen farm) {
   }

   public final void execute() {
      GameSender.getInstance().sendModeChange(1);
   }
}
