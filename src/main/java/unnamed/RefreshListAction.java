/*
 * Action that forwards execution to the owning chat screen's sendMessage method.
 */
package unnamed;

public final class RefreshListAction implements Action {
    private final ChatScreen2 owner;

    RefreshListAction(ChatScreen2 owner$) {
        this.owner = owner$;
    }

    public final void execute() {
        owner.sendMessage();
    }
}
