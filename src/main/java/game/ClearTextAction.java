/*
 * Runs the chat list's own action, then closes the chat on the owning ChatMenu if the list's text
 * is left empty.
 */
package game;

public final class ClearTextAction implements Action {
    private final ChatMenu owner;
    ClearTextAction(ChatMenu owner) {
        this.owner = owner;
    }

    public final void run() {
        this.owner.chatList.run();
        if(this.owner.chatList.getText().equals("")) {
            this.owner.chatOpen = false;
        }
    }
}
