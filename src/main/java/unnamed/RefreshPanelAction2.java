/*
 * Action that simply delegates execution to its chat screen's sendMessage method.
 */
package unnamed;

public final class RefreshPanelAction2 implements Action {
    private final ChatScreen2 owner;

    RefreshPanelAction2(ChatScreen2 owner$) {
        this.owner = owner$;
    }

    public final void execute() {
        owner.sendMessage();
    }
}
