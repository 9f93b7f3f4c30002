/*
 * Action that hands control to its chat input's submit method when executed.
 */
package unnamed;

public final class ForwardAction implements Action {
    private final ChatInput owner;

    ForwardAction(ChatInput owner$) {
        this.owner = owner$;
    }

    public final void execute() {
        owner.submit();
    }
}
