/*
 * Action that only asks the given FriendScreen to hide itself through onHide.
 */
package game;

public final class ExecuteAction implements Action {
    private final FriendScreen service;
    ExecuteAction(FriendScreen service) {
        this.service = service;
    }

    public final void run() {
        this.service.onHide();
    }
}
