/*
 * Empties the chat menu's input text and marks the chat as closed when run.
 */
package game;

public final class ClearInputAction implements Action {
   private final ChatMenu menu;

   ClearInputAction(ChatMenu menu) {
      this.menu = menu;
   }

   public final void run() {
      this.menu.chatList.setText("");
      this.menu.chatOpen = false;
   }
}
