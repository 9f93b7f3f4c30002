/*
 * Action whose execution just calls sendMessage on the owning chat screen.
 */
package unnamed;

public final class RefreshViewAction implements Action {
    private final ChatScreen2 owner;

    RefreshViewAction(ChatScreen2 owner$) {
        this.owner = owner$;
    }

    public final void execute() {
        owner.sendMessage();
    }
}
