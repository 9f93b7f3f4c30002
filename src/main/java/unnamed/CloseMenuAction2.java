/*
 * Menu entry that calls onBack on the chat screen behind its menu action.
 */
package unnamed;

public final class CloseMenuAction2 implements Action {
    private final MenuAction owner;

    CloseMenuAction2(MenuAction owner$) {
        this.owner = owner$;
    }

    public final void execute() {
        MenuAction.getOwner(owner).onBack();
    }
}
