/*
 * Clears all data held by GameState. The login screen argument is ignored.
 */
package game;

public final class RefreshCommand implements Action {
   RefreshCommand(LoginScreen parent) {
   }

   public final void run() {
      GameState.clearAllData();
   }
}
