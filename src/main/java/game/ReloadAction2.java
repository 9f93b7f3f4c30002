/*
 * Action that makes the given ChatScreen2 send its current message.
 */
package game;

public final class ReloadAction2 implements Action {
    private final ChatScreen2 screen;
    ReloadAction2(ChatScreen2 screen) {
        this.screen = screen;
    }

    public final void run() {
        this.screen.sendMessage();
    }
}
