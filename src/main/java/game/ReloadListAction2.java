/*
 * Action that removes the ChatScreen2 tab at the screen's current index.
 */
package game;

public final class ReloadListAction2 implements Action {
    private final ChatScreen2 screen;
    ReloadListAction2(ChatScreen2 screen) {
        this.screen = screen;
    }

    public final void run() {
        screen.removeTab(screen.getTab(screen.currentIndex));
    }
}
